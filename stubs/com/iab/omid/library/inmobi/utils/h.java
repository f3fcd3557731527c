// Stand-in for the OM SDK build bundled with the ad SDK (com.iab.omid.library.inmobi): only the members this app's code calls.
package com.iab.omid.library.inmobi.utils;

import android.view.View;

public class h {

    public static float c(View view) {
        return 0f;
    }

    public static boolean e(View view) {
        return false;
    }
}
