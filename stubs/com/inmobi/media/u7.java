// Stand-in for InMobi SDK internals (com.inmobi.media): only the members this app's code calls.
package com.inmobi.media;

import android.view.View;

public class u7 {

    public static void a(u7 self, View view) {
    }
}
