// Stand-in for the ironSource LevelPlay native ad (com.ironsource.mediationsdk.ads.nativead): only the members this app's code calls.
package com.ironsource.mediationsdk.ads.nativead;

import com.ironsource.mediationsdk.logger.IronSourceError;

public class LevelPlayNativeAd {

    public static void e(LevelPlayNativeAd self, IronSourceError error) {
    }
}
