// Stand-in for the listenable future interface used by WorkManager internals: only what this app's code uses.
package app.concurrent;

public interface InnerFuture<V> {
}
