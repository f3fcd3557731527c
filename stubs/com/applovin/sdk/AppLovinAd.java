// Stand-in for the AppLovin SDK ad interface (com.applovin.sdk.AppLovinAd): only what this app's code uses.
package com.applovin.sdk;

public interface AppLovinAd {
}
