// Stand-in for InMobi SDK internals (com.inmobi.media): only the members this app's code calls.
package com.inmobi.media;

import kotlin.jvm.internal.o_2;

public class sa {

    public static void a(o_2 dest, sa owner, int result) {
    }
}
