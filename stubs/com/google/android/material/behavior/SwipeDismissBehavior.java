// Stand-in for Material SwipeDismissBehavior and its SettleRunnable: only the members this app's code calls.
package com.google.android.material.behavior;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import behavior.CoordinatorBehavior;

public class SwipeDismissBehavior<V extends View> extends CoordinatorBehavior {
    public ViewDragHelper viewDragHelper;
    public OnDismissListener listener;
    public boolean requestingDisallowInterceptTouchEvent;
    public int swipeDirection;
    public float dragDismissThreshold;
    public float alphaStartSwipeDistance;
    public float alphaEndSwipeDistance;

    public SwipeDismissBehavior() {
    }

    public boolean canSwipeDismissView(View view) {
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

    /** The dismiss listener of a bar. */
    public static class OnDismissListener {
        public DismissibleBar bar;

        public void onDismiss(View view) {
        }
    }

    /** The bar a listener belongs to, with its manager callback. */
    public static class DismissibleBar {
        public Object managerCallback;
    }
}
