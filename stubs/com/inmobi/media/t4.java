// Stand-in for InMobi SDK internals (com.inmobi.media): only the members this app's code calls.
package com.inmobi.media;

import android.view.View;

public class t4 {

    public static void a(t4 self, View view) {
    }
}
