// Stand-in for AppLovin SDK mediation internals (com.applovin.impl.mediation): only the members this app's code calls.
package com.applovin.impl.mediation;

public class g_2 {
}
