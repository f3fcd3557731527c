// Stand-in for AppLovin SDK internals (com.applovin.impl.sdk): only the members this app's code calls.
package com.applovin.impl.sdk;

import com.applovin.sdk.AppLovinBidTokenCollectionListener;

public class m_2 {

    public static void a(m_2 self, AppLovinBidTokenCollectionListener listener) {
    }
}
