// Stand-in for InMobi SDK internals (com.inmobi.media): only the members this app's code calls.
package com.inmobi.media;

import android.view.MotionEvent;
import android.view.View;

public class t7 {

    public static boolean a(View view, MotionEvent event) {
        return false;
    }
}
