// Stand-in for InMobi SDK internals (com.inmobi.media): only the members this app's code calls.
package com.inmobi.media;

import android.view.View;

import java.lang.ref.WeakReference;

public class o8 {

    public static void a(WeakReference reference) {
    }

    public static void b(WeakReference reference) {
    }

    public static void a(o8 self, c8 listener, View view) {
    }
}
