// Stand-in for ironSource SDK internals (com.ironsource): only the members this app's code calls.
package com.ironsource;

import android.view.View;

public class zd {

    public static void b(zd self, zd.b_2 listener, View view) {
    }

    public static class b_2 {
    }
}
