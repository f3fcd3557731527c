/*
 * Holds one load attempt: its status, its cancel flags, the future that runs the worker, and a
 * latch counted down once its result message is handled. Results travel from the pool thread
 * through postResult to a single lazily created main-looper handler.
 */
package app.asynctask;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.y2_2;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BackgroundTask implements Runnable {
	/**
	 * Creates the pool that runs the tasks: five core threads, at most 128 threads
	 * and a queue of ten waiting tasks.
	 */
	private static ThreadPoolExecutor createDefaultExecutor() {
		// Threads beyond the five core ones start only once ten tasks are queued; with 128 threads
		// busy and the queue full, execute throws RejectedExecutionException.
		ThreadPoolExecutor pool =
				new ThreadPoolExecutor(
						/* core threads */ 5,
						/* max threads */ 128,
						1L,
						TimeUnit.SECONDS,
						new LinkedBlockingQueue<Runnable>(10),
						new TaskThreadFactory(0));
		return pool;
	}

	public volatile int status; // 1 pending, 2 running, 3 finished
	/**
	 * Set by the loader's cancel; the handler then routes the task to onTaskDone instead of
	 * delivering its result.
	 */
	public final AtomicBoolean cancelRequested;
	public final AtomicBoolean taskInvoked; // when set, the result is not posted
	public static final ThreadPoolExecutor threadPool = createDefaultExecutor();
	public final AbstractAsyncLoader loader;
	public final y2_2 worker;
	public final TaskFuture future;

	public BackgroundTask(AbstractAsyncLoader loader) {
		this.loader = loader;
		status = 1;
		cancelRequested = new AtomicBoolean();
		taskInvoked = new AtomicBoolean();


		worker = new y2_2(this);
		future = new TaskFuture(this, worker);
		doneLatch = new CountDownLatch(1);
	}

	public static ResultHandler mainHandler;

	public final void postResult(Object result) {
		Handler handler;
		// Class lock, so concurrent first results create only one handler.
		synchronized (BackgroundTask.class) {
			if (mainHandler == null) {
				mainHandler = new ResultHandler(Looper.getMainLooper());
			}
			handler = mainHandler;
		}
		handler.obtainMessage(
						MESSAGE_POST_RESULT,
						new TaskMessage(this, result))
				.sendToTarget();
	}

	public final CountDownLatch doneLatch;
	private static final int MESSAGE_POST_RESULT = 0x1;

	@Override
	public final void run() {
		loader.executeTask();
	}
}
