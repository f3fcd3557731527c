// Stand-in for WorkManager's settable future (androidx.work.impl.utils.futures.SettableFuture): only the members this app's code calls.
package androidx.work.impl.utils.futures;

import com.google.common.util.concurrent.ListenableFuture;

public class SettableFuture<V> extends AbstractFuture<V> {

    public boolean set(V value) {
        return false;
    }

    public boolean setFuture(ListenableFuture<? extends V> future) {
        return false;
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }
}
