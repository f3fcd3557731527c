// Stand-in for Material SideSheetBehavior (shrunk member names): only the members this app's code calls.
package com.google.android.material.sidesheet;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Set;

import behavior.CoordinatorBehavior;

public class SideSheetBehavior<V extends View> extends CoordinatorBehavior {
    /** sheet delegate */
    public SheetDelegate a_5;
    public boolean g;
    /** state */
    public int h;
    public int l;
    public int o;
    /** the sheet view */
    public WeakReference<V> p;
    /** the attached (coplanar) view */
    public WeakReference<View> q;
    /** callbacks */
    public Set u;

    public SideSheetBehavior() {
    }

    public void r(int state) {
    }

    public void t(View child, int state, boolean isReleasingView) {
    }
}
