// Stand-in for InMobi SDK internals (com.inmobi.media): only the members this app's code calls.
package com.inmobi.media;

import java.util.HashMap;

public class hd {

    public static void a(HashMap map) {
    }

    public static void b(HashMap map) {
    }
}
