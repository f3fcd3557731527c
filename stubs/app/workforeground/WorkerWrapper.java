// Stand-in for WorkManager's foreground runnable: only the members this app's code uses.
package app.workforeground;

import androidx.work.ListenableWorker;

import app.futures.SettableFuture;

public class WorkerWrapper {

    public SettableFuture<?> future;
    public ListenableWorker worker;
}
