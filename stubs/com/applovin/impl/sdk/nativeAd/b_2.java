// Stand-in for AppLovin SDK native ad internals (com.applovin.impl.sdk.nativeAd): only the members this app's code calls.
package com.applovin.impl.sdk.nativeAd;

public class b_2 {

    public static void e(b_2 self, AppLovinNativeAdImpl ad) {
    }
}
