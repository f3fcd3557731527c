// Stand-in for WorkManager's AbstractFuture (androidx.work.impl.utils.futures): its state value and the
// Cancellation it holds once cancelled; only what this app's code uses.
package androidx.work.impl.utils.futures;

public abstract class AbstractFuture<V> {

    /** Current state: null while pending, a Cancellation once cancelled. */
    public volatile Object value;

    public static final class Cancellation {
    }
}
