// Stand-in for AppLovin mediation adapters (com.applovin.mediation.adapters): only the members this app's code calls.
package com.applovin.mediation.adapters;

import com.applovin.sdk.AppLovinAd;

public class NimbusMediationAdapter {

    public static class NimbusAdapterAdViewListener {

        public static void a(NimbusAdapterAdViewListener self, AppLovinAd ad) {
        }
    }
}
