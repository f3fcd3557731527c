// Stand-in for WorkManager's worker base class (androidx.work.ListenableWorker): only the members this app's code calls.
package androidx.work;

import app.concurrent.InnerFuture;

public class ListenableWorker {

    public InnerFuture<?> getForegroundInfoAsync() {
        return null;
    }
}
