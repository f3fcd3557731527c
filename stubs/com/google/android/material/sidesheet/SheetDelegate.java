// Stand-in for Material's side-sheet SheetDelegate (shrunk member names): only the members this app's code calls.
package com.google.android.material.sidesheet;

import android.view.View;
import android.view.ViewGroup;

public abstract class SheetDelegate {
    public void O(ViewGroup.MarginLayoutParams params, int sheetLeft, int sheetRight) {
    }

    public void f(int left) {
    }

    public boolean x(float xVelocity) {
        return false;
    }

    public boolean J(View releasedChild, float xVelocity) {
        return false;
    }

    public boolean z(float xVelocity, float yVelocity) {
        return false;
    }

    public boolean y(View releasedChild) {
        return false;
    }

    public int n() {
        return 0;
    }

    public int o() {
        return 0;
    }

    public int p() {
        return 0;
    }

    public int q() {
        return 0;
    }
}
