// Stand-in for the ironSource SDK entry point (com.ironsource.mediationsdk.IronSource): only the members this app's code calls.
package com.ironsource.mediationsdk;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public final class IronSource {

    private static volatile boolean consent;
    private static final Map<String, String> metaData = new HashMap<>();

    private IronSource() {
    }

    /** Only stores the flag. */
    public static void setConsent(boolean value) {
        consent = value;
    }

    /** Only stores the value under its key. */
    public static void setMetaData(String key, String value) {
        synchronized (metaData) {
            metaData.put(key, value);
        }
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
