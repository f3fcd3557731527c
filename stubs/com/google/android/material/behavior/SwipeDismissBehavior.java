// Stand-in for Material SwipeDismissBehavior (shrunk member names) and its SettleRunnable: only the members this app's code calls.
package com.google.android.material.behavior;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import behavior.CoordinatorBehavior;

public class SwipeDismissBehavior<V extends View> extends CoordinatorBehavior {
    /** viewDragHelper */
    public ViewDragHelper a;
    /** listener */
    public OnDismissListener b;
    /** requestingDisallowInterceptTouchEvent */
    public boolean d;
    /** swipeDirection */
    public int e_2;
    /** dragDismissThreshold */
    public float f;
    /** alphaStartSwipeDistance */
    public float g;
    /** alphaEndSwipeDistance */
    public float h;

    public SwipeDismissBehavior() {
    }

    /** canSwipeDismissView */
    public boolean r(View view) {
        return false;
    }

    /** SettleRunnable, given its behavior as the first argument. */
    public static final class SettleRunnable implements Runnable {
        public final SwipeDismissBehavior behavior;
        public final View view;
        public final boolean dismiss;

        public SettleRunnable(SwipeDismissBehavior behavior, View view, boolean dismiss) {
            this.behavior = behavior;
            this.view = view;
            this.dismiss = dismiss;
        }

        @Override
        public void run() {
        }
    }

    /** The dismiss listener: a(view) is onDismiss, b the bar it belongs to. */
    public static class OnDismissListener {
        public DismissibleBar b;

        public void a(View view) {
        }
    }

    /** The bar a listener belongs to; u is its manager callback. */
    public static class DismissibleBar {
        public Object u;
    }
}
