// Stand-in for Material HideBottomViewOnScrollBehavior (shrunk member names): only the members this app's code calls.
package com.google.android.material.behavior;

import android.view.View;
import android.view.ViewPropertyAnimator;

import behavior.CoordinatorBehavior;

public class HideBottomViewOnScrollBehavior<V extends View> extends CoordinatorBehavior {
    /** currentAnimator */
    public ViewPropertyAnimator h;

    public HideBottomViewOnScrollBehavior() {
    }
}
