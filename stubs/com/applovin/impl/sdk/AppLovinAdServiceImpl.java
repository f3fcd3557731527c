// Stand-in for AppLovin SDK internals (com.applovin.impl.sdk): only the members this app's code calls.
package com.applovin.impl.sdk;

import com.applovin.impl.n9;

public class AppLovinAdServiceImpl {

    public static void a(AppLovinAdServiceImpl self, n9 ad) {
    }
}
