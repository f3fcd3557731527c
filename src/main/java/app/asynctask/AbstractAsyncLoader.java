/*
 * Runs a subclass's computation on a shared thread pool through one BackgroundTask at a time and
 * hands the result to a LoadCallback. restart cancels the current task, creates a new one and asks
 * executeTask to submit it. While a cancelled task has not yet reported back, the new task waits
 * and is submitted from onTaskDone once the main-thread handler sees the cancelled task finish.
 */
package app.asynctask;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import text.LogMessageBuilder;

import java.util.concurrent.Executor;

import loading.LoadCallback;
import navigation.ActivityNavigator;
import util.Enums;

/**
 * Abstract loader that computes its result on a {@link BackgroundTask}.
 */
public abstract class AbstractAsyncLoader {
	public volatile BackgroundTask currentTask;
	/**
	 * Task whose cancellation succeeded but whose completion message has not been handled yet;
	 * while set, executeTask submits nothing.
	 */
	public volatile BackgroundTask cancelledTask;

	public final Context context;
	public final Executor executor;
	public int id;
	public LoadCallback callback;
	public boolean started = false;
	public boolean abandoned = false;
	public boolean isEnabled = true;
	public boolean contentChanged = false;

	public AbstractAsyncLoader(Context context) {
		// Keeps the application context rather than the one passed in.
		this.context = context.getApplicationContext();
		this.executor = BackgroundTask.threadPool;
	}

	public abstract void onReset();

	public abstract void onStartLoading();

	public final void cancel() {
		if (currentTask != null) {
			if (!started) {
				contentChanged = true;
			}
			if (cancelledTask != null) {
				currentTask = null;
			}
			else {
				currentTask.cancelRequested.set(true);
				// Cancels without interrupting; only a successful cancel is remembered, so a task
				// that had already completed is simply dropped.
				if (currentTask.future.cancel(false)) {
					cancelledTask = currentTask;
				}
				currentTask = null;
			}
		}
	}

	/* Called when a task finishes without delivering its result; if it was the
	cancelled task, the waiting task is started. */
	public final void onTaskDone(BackgroundTask dispatchedTask) {
		if (cancelledTask == dispatchedTask) {
			SystemClock.uptimeMillis();
			cancelledTask = null;
			executeTask();
		}
	}

	public abstract Object computeResult();

	/**
	 * Calls the callback directly on the main thread and posts to it otherwise; with no callback
	 * the result is dropped.
	 */
	public void deliverResult(Object data) {
		if (callback != null) {
			if (Looper.myLooper() == Looper.getMainLooper()) callback.setResult(data);
			else callback.postResult(data);
		}
	}

	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder(64);
		ActivityNavigator.appendClassTag(this, sb);
		return LogMessageBuilder.i(sb.append(" id="), id, "}");
	}

	public final void executeTask() {
		if (cancelledTask == null && currentTask != null) {
			BackgroundTask task = currentTask;
			// only a pending task may be executed
			if (task.status != 1) {
				int ordinal = Enums.ordinal(task.status);
				if (ordinal == 1) {
					throw new IllegalStateException("Cannot execute task: the task is already running.");
				}
				if (ordinal != 2) {
					throw new IllegalStateException("We should never reach this state");
				}
				throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
			}
			task.status = 2;
			task.worker.params = null;
			executor.execute(task.future);
		}
	}

	public final void restart() {
		cancel();
		currentTask = new BackgroundTask(this);
		executeTask();
	}
}
