// Stand-in for WorkManager's WorkForegroundRunnable (androidx.work.impl.utils): only the members this app's code uses.
package androidx.work.impl.utils;

import androidx.work.ListenableWorker;
import androidx.work.impl.utils.futures.SettableFuture;

public class WorkForegroundRunnable {

    public SettableFuture<?> future;
    public ListenableWorker worker;
}
