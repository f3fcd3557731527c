// Stand-in for AppLovin SDK mediation internals (com.applovin.impl.mediation.ads): only the members this app's code calls.
package com.applovin.impl.mediation.ads;

public class a_2 {

    public static class a_3 {
    }
}
