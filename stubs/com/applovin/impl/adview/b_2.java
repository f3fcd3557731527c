// Stand-in for AppLovin SDK ad view internals (com.applovin.impl.adview): only the members this app's code calls.
package com.applovin.impl.adview;

import android.view.MotionEvent;
import android.view.View;

public class b_2 {

    public static boolean c(MotionEvent event, View view) {
        return false;
    }
}
