/*
 * Posts the worker's outcome to the main thread when the future completes, unless the task's
 * taskInvoked flag is set.
 */
package app.asynctask;

import android.util.Log;

import com.google.android.gms.internal.ads.y2_2;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public final class TaskFuture extends FutureTask {
	public final BackgroundTask owner;

	public TaskFuture(BackgroundTask owner, y2_2 worker) {
		super(worker);
		this.owner = owner;
	}


	@Override
	public final void done() {
		BackgroundTask o = owner;
		Object result = null;
		try {
			// done runs after completion, so get does not block; a cancelled future throws
			// CancellationException, which posts null so the handler still reaches onTaskDone.
			result = get();
			if (!o.taskInvoked.get()) {
				o.postResult(result);
			}
		} catch (InterruptedException e) {
			Log.w("AsyncTask", e);
		} catch (ExecutionException e) {
			throw new RuntimeException(
					"An error occurred while executing doInBackground()", e.getCause());
		} catch (CancellationException e) {
			if (!o.taskInvoked.get()) {
				o.postResult(null);
			}
		} catch (Throwable t) {
			throw new RuntimeException(
					"An error occurred while executing doInBackground()", t);
		}
	}
}
