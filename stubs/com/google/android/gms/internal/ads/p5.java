// Stand-in for Google Mobile Ads internals (com.google.android.gms.internal.ads): only the members this app's code uses.
package com.google.android.gms.internal.ads;

public class p5 {

    public Object d;
}
