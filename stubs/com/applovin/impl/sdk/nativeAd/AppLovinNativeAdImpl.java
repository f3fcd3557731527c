// Stand-in for AppLovin SDK native ad internals (com.applovin.impl.sdk.nativeAd): only the members this app's code calls.
package com.applovin.impl.sdk.nativeAd;

public class AppLovinNativeAdImpl {
}
