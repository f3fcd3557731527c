/*
 * Runs on the main looper and turns each posted task result into loader state: cancelled or
 * superseded tasks go to onTaskDone, and the current one delivers its result.
 */
package app.asynctask;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

public final class ResultHandler extends Handler {
	private static final int MESSAGE_POST_RESULT = 0x1;
	private static final int MESSAGE_POST_PROGRESS = 0x2;


	@Override
	public final void handleMessage(Message msg) {
		TaskMessage data = (TaskMessage)msg.obj;
		switch (msg.what) {
			case MESSAGE_POST_RESULT:
				final BackgroundTask backgroundTask = data.task;
				final Object result = data.args[0];
				if (backgroundTask.cancelRequested.get()) {
					try { backgroundTask.loader.onTaskDone(backgroundTask); }
					finally { backgroundTask.doneLatch.countDown(); }
				}
				else {
					try {
						final AbstractAsyncLoader local = backgroundTask.loader;
						// An abandoned loader keeps its currentTask and gets nothing; a task that
						// is no longer current is treated like a cancelled one.
						if (local.currentTask == backgroundTask) {
							if (!local.abandoned) {
								SystemClock.uptimeMillis();
								local.currentTask = null;
								// hand the result to the loader's callback
								local.deliverResult(result);
							}
						}
						else {
							local.onTaskDone(backgroundTask);
						}
					} finally {
						// Counted down in finally, so a throwing callback still releases the
						// latch.
						backgroundTask.doneLatch.countDown();
					}
				}
				backgroundTask.status = 3; // finished
				break;
			case MESSAGE_POST_PROGRESS:
				// progress updates are not handled
				break;
		}
	}

	public ResultHandler(Looper mainLooper) {
		super(mainLooper);
	}
}
