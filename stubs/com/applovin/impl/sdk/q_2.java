// Stand-in for AppLovin SDK internals (com.applovin.impl.sdk): only the members this app's code calls.
package com.applovin.impl.sdk;

public class q_2 {

    public static void a(q_2 self, long value) {
    }
}
