// Stand-in for AppLovin MAX native ads (com.applovin.mediation.nativeAds): only the members this app's code calls.
package com.applovin.mediation.nativeAds;

import android.view.View;

public class MaxNativeAdView {

    public static void b(MaxNativeAd ad, View view) {
    }
}
