// Stand-in for the OM SDK build bundled with the ad SDK (com.iab.omid.library.inmobi): only the members this app's code calls.
package com.iab.omid.library.inmobi.internal;

import com.iab.omid.library.inmobi.adsession.a_2;

import java.util.Collection;

/** Registry of ad sessions. */
public class c_2 {

    public static c_2 c() {
        return null;
    }

    public Collection<a_2> a() {
        return null;
    }
}
