// Stand-in for the AppLovin SDK bid token listener (com.applovin.sdk): only what this app's code uses.
package com.applovin.sdk;

public interface AppLovinBidTokenCollectionListener {
}
