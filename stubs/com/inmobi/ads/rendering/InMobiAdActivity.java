// Stand-in for the InMobi SDK ad activity (com.inmobi.ads.rendering): only the members this app's code calls.
package com.inmobi.ads.rendering;

public class InMobiAdActivity {

    public static void a(InMobiAdActivity activity) {
    }
}
