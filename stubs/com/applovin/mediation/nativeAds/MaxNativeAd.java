// Stand-in for AppLovin MAX native ads (com.applovin.mediation.nativeAds): only the members this app's code calls.
package com.applovin.mediation.nativeAds;

public class MaxNativeAd {
}
