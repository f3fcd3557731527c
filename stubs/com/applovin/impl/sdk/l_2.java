// Stand-in for AppLovin SDK internals (com.applovin.impl.sdk): only the members this app's code calls.
package com.applovin.impl.sdk;

import com.applovin.sdk.AppLovinBidTokenCollectionListener;

public class l_2 {

    public static void a(l_2 self, AppLovinBidTokenCollectionListener listener) {
    }
}
