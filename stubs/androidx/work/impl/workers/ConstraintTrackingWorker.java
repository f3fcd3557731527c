// Stand-in for WorkManager's ConstraintTrackingWorker (androidx.work.impl.workers): only the members this app's code uses.
package androidx.work.impl.workers;

import app.futures.SettableFuture;

public class ConstraintTrackingWorker {

    /** Lock guarding i and future. */
    public Object h;
    /** Set when the constraints are no longer met. */
    public boolean i;
    public SettableFuture<Object> future;
}
