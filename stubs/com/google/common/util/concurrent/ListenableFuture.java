// Stand-in for Guava's ListenableFuture (com.google.common.util.concurrent), as WorkManager uses it: only what this app's code uses.
package com.google.common.util.concurrent;

public interface ListenableFuture<V> {
}
