// Stand-in for the OM SDK build bundled with the ad SDK (com.iab.omid.library.ironsrc): only the members this app's code calls.
package com.iab.omid.library.ironsrc.internal;

import com.iab.omid.library.ironsrc.adsession.a_2;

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
