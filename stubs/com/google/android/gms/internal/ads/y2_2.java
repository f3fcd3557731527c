// Stand-in for androidx.loader's ModernAsyncTask worker (WorkerRunnable) under a shrunk name: on the pool thread it
// marks the task invoked, computes the loader's result and posts it to the main thread.
package com.google.android.gms.internal.ads;

import android.os.Process;

import app.asynctask.BackgroundTask;

import java.util.concurrent.Callable;

public final class y2_2 implements Callable<Object> {
    public final BackgroundTask task;
    /** the task's parameters (none here) */
    public Object params;

    public y2_2(BackgroundTask task) {
        this.task = task;
    }

    @Override
    public Object call() {
        task.taskInvoked.set(true);
        Object result = null;
        try {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            result = task.loader.computeResult();
            return result;
        } catch (Throwable t) {
            task.cancelRequested.set(true);
            throw t;
        } finally {
            task.postResult(result);
        }
    }
}
