// Stand-in for InMobi SDK internals (com.inmobi.media): only the members this app's code calls.
package com.inmobi.media;

import android.animation.ValueAnimator;
import android.view.View;

public class r0_2 {

    public static void a(g8.a_2 asset, View view, ValueAnimator animator) {
    }

    public static void b(g8.a_2 asset, View view, ValueAnimator animator) {
    }
}
