// Stand-in for Material ViewOffsetHelper: only the members this app's code calls.
package com.google.android.material.appbar;

import android.view.View;

public class ViewOffsetHelper {
    public final View view;
    public int layoutTop;
    public int layoutLeft;
    public int offsetTop;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public void applyOffsets() {
    }
}
