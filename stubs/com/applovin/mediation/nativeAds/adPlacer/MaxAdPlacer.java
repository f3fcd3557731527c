// Stand-in for the AppLovin MAX ad placer (com.applovin.mediation.nativeAds.adPlacer): only the members this app's code calls.
package com.applovin.mediation.nativeAds.adPlacer;

import java.util.Collection;

public class MaxAdPlacer {

    public static void b(MaxAdPlacer self, int position, Collection positions) {
    }
}
