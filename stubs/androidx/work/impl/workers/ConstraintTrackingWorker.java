// Stand-in for WorkManager's ConstraintTrackingWorker (androidx.work.impl.workers): only the members this app's code uses.
package androidx.work.impl.workers;

import androidx.work.impl.utils.futures.SettableFuture;

public class ConstraintTrackingWorker {

    /** Lock guarding areConstraintsUnmet and future. */
    public Object lock;
    /** Set when the constraints are no longer met. */
    public boolean areConstraintsUnmet;
    public SettableFuture<Object> future;
}
