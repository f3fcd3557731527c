// Stand-in for the OM SDK build bundled with the ad SDK (com.iab.omid.library.inmobi): only the members this app's code calls.
package com.iab.omid.library.inmobi.utils;

import org.json.JSONObject;

public class e {

    public static JSONObject a() {
        return null;
    }
}
