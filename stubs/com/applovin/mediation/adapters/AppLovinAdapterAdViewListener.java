// Stand-in for AppLovin mediation adapters (com.applovin.mediation.adapters): only the members this app's code calls.
package com.applovin.mediation.adapters;

import com.applovin.sdk.AppLovinAd;

public class AppLovinAdapterAdViewListener {

    public static void a(AppLovinAdapterAdViewListener self, AppLovinAd ad) {
    }
}
