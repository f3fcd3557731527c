// Stand-in for AppLovin SDK ad view internals (com.applovin.impl.adview): only the members this app's code calls.
package com.applovin.impl.adview;

import android.view.MotionEvent;
import android.webkit.WebView;

import com.applovin.sdk.AppLovinAd;

public class a_2 {

    public static void a(a_2 self, MotionEvent event) {
    }

    public static void n(a_2 self, AppLovinAd ad) {
    }

    public static void t(a_2 self, WebView webView) {
    }
}
