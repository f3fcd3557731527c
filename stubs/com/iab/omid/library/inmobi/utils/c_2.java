// Stand-in for the OM SDK build bundled with the ad SDK (com.iab.omid.library.inmobi): only the members this app's code calls.
package com.iab.omid.library.inmobi.utils;

import org.json.JSONObject;

public class c_2 {

    public static JSONObject a(int x, int y, int width, int height) {
        return null;
    }

    public static void a(JSONObject state, JSONObject info) {
    }
}
