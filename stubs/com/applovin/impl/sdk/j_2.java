// Stand-in for AppLovin SDK internals (com.applovin.impl.sdk): only the members this app's code calls.
package com.applovin.impl.sdk;

import android.app.Activity;

public class j_2 {

    public static void c(j_2 self, String value) {
    }

    public static void d(j_2 self, Activity activity) {
    }
}
