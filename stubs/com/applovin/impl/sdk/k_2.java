// Stand-in for AppLovin SDK internals (com.applovin.impl.sdk): only the members this app's code calls.
package com.applovin.impl.sdk;

import com.applovin.sdk.AppLovinSdkInitializationConfiguration;

public class k_2 {

    public static void t(k_2 self, AppLovinSdkInitializationConfiguration configuration) {
    }
}
