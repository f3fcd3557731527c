// Stand-in for AppLovin SDK internals (com.applovin.impl.sdk.ad): only the members this app's code calls.
package com.applovin.impl.sdk.ad;

import com.applovin.impl.ql;

public class AppLovinAdImpl {

    public static AppLovinAdImpl b(String first, String second, ql data) {
        return null;
    }
}
