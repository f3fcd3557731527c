// Stand-in for the AppLovin SDK initialization configuration (com.applovin.sdk): only what this app's code uses.
package com.applovin.sdk;

public class AppLovinSdkInitializationConfiguration {
}
