// Stand-in for Material BottomSheetBehavior (shrunk member names): only the members this app's code calls.
package com.google.android.material.bottomsheet;

import android.view.View;

import java.lang.ref.WeakReference;

import behavior.CoordinatorBehavior;
import shape.ShapedDrawable;

public class BottomSheetBehavior<V extends View> extends CoordinatorBehavior {
    public ShapedDrawable i;
    public int d;
    public boolean b;
    /** peekHeight */
    public int e_2;
    public int D;
    public int E;
    public int G;
    public boolean I;
    public boolean J;
    public boolean K;
    /** state */
    public int L;
    public int T;
    /** the sheet view */
    public WeakReference<V> U;
    /** the nested scrolling child */
    public WeakReference<View> V;
    /** active pointer id */
    public int Y;
    public boolean a0;

    public BottomSheetBehavior() {
    }

    public void C(int state) {
    }

    public boolean D(View child, float yvel) {
        return false;
    }

    public void E(View child, int state, boolean isReleasingView) {
    }

    public void u(int top) {
    }

    public int x() {
        return 0;
    }
}
