// Stand-in for AppLovin SDK internals (com.applovin.impl.sdk): only the members this app's code calls.
package com.applovin.impl.sdk;

import android.adservices.topics.GetTopicsRequest;

import java.util.List;

public class w_2 {

    public static void c(w_2 self, String value) {
    }

    public static void d(w_2 self, List<?> values) {
    }

    public static void e(w_2 self, GetTopicsRequest request) {
    }
}
