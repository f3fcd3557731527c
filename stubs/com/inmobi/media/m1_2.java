// Stand-in for InMobi SDK internals (com.inmobi.media): only the members this app's code calls.
package com.inmobi.media;

public class m1_2 {

    public static void a(m1_2 self, ib webView, int index) {
    }

    public static void c(m1_2 self) {
    }

    public static void d(m1_2 self) {
    }

    public static void e(m1_2 self) {
    }

    public static void f(m1_2 self) {
    }

    public static void g(m1_2 self) {
    }
}
