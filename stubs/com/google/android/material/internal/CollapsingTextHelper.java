// Stand-in for Material CollapsingTextHelper (shrunk member names): only the members this app's code calls.
package com.google.android.material.internal;

public class CollapsingTextHelper {
    /** setExpansionFraction */
    public void k(float fraction) {
    }
}
