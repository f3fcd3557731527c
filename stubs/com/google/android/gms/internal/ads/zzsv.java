// Stand-in for Google Mobile Ads internals (com.google.android.gms.internal.ads): only the members this app's code uses.
package com.google.android.gms.internal.ads;

import java.util.concurrent.atomic.AtomicReference;

public class zzsv {

    public static void a(AtomicReference<RuntimeException> pending, RuntimeException exception) {
    }

    public void c() {
    }
}
