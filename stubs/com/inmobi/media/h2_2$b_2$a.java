// Stand-in for InMobi SDK internals (com.inmobi.media): only the members this app's code calls.
package com.inmobi.media;

import android.os.Handler;
import android.webkit.WebView;

public class h2_2$b_2$a {

    public static void a(h2_2$b_2$a self, f2_2 request, Handler handler, h2_2.b_2 owner, WebView webView) {
    }
}
