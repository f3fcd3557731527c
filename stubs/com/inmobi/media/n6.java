// Stand-in for InMobi SDK internals (com.inmobi.media): only the members this app's code calls.
package com.inmobi.media;

public class n6 {

    public static void a(n6 self) {
    }

    public static void b(n6 self) {
    }

    public static void c(n6 self) {
    }
}
