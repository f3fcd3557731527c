// Stand-in for the AppLovin SDK privacy settings (com.applovin.sdk.AppLovinPrivacySettings): only the members this app's code calls.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinPrivacySettings {

    private static volatile boolean doNotSell;
    private static volatile boolean hasUserConsent;
    private static volatile boolean isAgeRestrictedUser;

    private AppLovinPrivacySettings() {
    }

    /** Only stores the flag. */
    public static void setDoNotSell(boolean value, Context context) {
        doNotSell = value;
    }

    /** Only stores the flag. */
    public static void setHasUserConsent(boolean value, Context context) {
        hasUserConsent = value;
    }

    /** Only stores the flag. */
    public static void setIsAgeRestrictedUser(boolean value, Context context) {
        isAgeRestrictedUser = value;
    }
}
