// Stand-in for WorkManager's settable future (androidx.work.impl.utils.futures.SettableFuture): only the members this app's code calls.
package app.futures;

import app.concurrent.InnerFuture;

public class SettableFuture<V> {

    /** Current state: null while pending, a Cancelled once cancelled. */
    public volatile Object value;

    public boolean set(V value) {
        return false;
    }

    public boolean setFuture(InnerFuture<? extends V> future) {
        return false;
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }
}
