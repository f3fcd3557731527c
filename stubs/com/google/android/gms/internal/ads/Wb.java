// Stand-in for Google Mobile Ads internals (com.google.android.gms.internal.ads): only the members this app's code uses.
package com.google.android.gms.internal.ads;

import android.media.MediaCodec;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

/** Codec input buffer enqueuer. */
public class Wb {

    /** Pool of parameter holders shared by all instances. */
    public static final ArrayDeque<Vb> i = new ArrayDeque<>();
    /** Lock shared by all instances for secure queuing. */
    public static final Object j = new Object();

    public MediaCodec b;
    public AtomicReference<RuntimeException> f;
    public zzsv g;
}
