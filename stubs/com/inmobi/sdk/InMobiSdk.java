// Stand-in for the InMobi SDK entry point (com.inmobi.sdk.InMobiSdk): only the members this app's code calls.
package com.inmobi.sdk;

import org.json.JSONObject;

public final class InMobiSdk {

    private static volatile JSONObject gdprConsent;

    private InMobiSdk() {
    }

    /** The SDK is never initialized in this build. */
    public static boolean isSDKInitialized() {
        return false;
    }

    /** Only stores the consent object. */
    public static void updateGDPRConsent(JSONObject consent) {
        gdprConsent = consent;
    }
}
