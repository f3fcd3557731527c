// Stand-in for AppLovin SDK mediation internals (com.applovin.impl.mediation): only the members this app's code calls.
package com.applovin.impl.mediation;

import android.app.Activity;

import com.applovin.impl.de;

public class MediationServiceImpl {

    public static void a(MediationServiceImpl self, de adapter, g_2 ad, Activity activity,
            com.applovin.impl.mediation.ads.a_2.a_3 listener) {
    }
}
