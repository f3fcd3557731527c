// Stand-in for AppLovin SDK internals (com.applovin.impl.sdk): only the members this app's code calls.
package com.applovin.impl.sdk;

import android.view.View;

public class g_2 {

    public static void j(g_2 self, View view) {
    }
}
