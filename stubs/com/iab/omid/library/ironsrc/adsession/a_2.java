// Stand-in for the OM SDK build bundled with the ad SDK (com.iab.omid.library.ironsrc): only the members this app's code calls.
package com.iab.omid.library.ironsrc.adsession;

import android.view.View;

/** Ad session. */
public class a_2 {

    public View c() {
        return null;
    }
}
