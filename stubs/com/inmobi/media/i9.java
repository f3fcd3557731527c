// Stand-in for InMobi SDK internals (com.inmobi.media): only the members this app's code calls.
package com.inmobi.media;

import android.view.View;

public class i9 {

    public static void a(i9 self, View view) {
    }
}
