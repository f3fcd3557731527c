package ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.snackbar.SnackbarManager;

/**
 * Drag callback for SwipeDismissBehavior that only moves the view horizontally.
 */
public final class SwipeDismissCallback extends ViewDragHelper.Callback {
    public final SwipeDismissBehavior behavior;
    public int activePointerId;
    public int initialLeft;

    public SwipeDismissCallback(SwipeDismissBehavior behavior) {
        super(0);
        this.behavior = behavior;
        this.activePointerId = MotionEvent.INVALID_POINTER_ID;
    }

    @Override
    public final boolean tryCaptureView(int pointerId, View child) {
        // A view is captured only when no pointer is active or the same pointer returns, and
        // behavior.canSwipeDismissView accepts the child.
        return (activePointerId == pointerId || activePointerId == MotionEvent.INVALID_POINTER_ID) && behavior.canSwipeDismissView(child);
    }

    @Override
    public final void onViewPositionChanged(View v, int left, int top) {
        // Width 400, start 0.1, end 0.6: alpha stays 1 up to 40 px, drops to 0 from 240 px, and
        // is 0.5 at 140 px.
        final float startAlphaSwipeDistance = behavior.alphaStartSwipeDistance * v.getWidth();
        final float endAlphaSwipeDistance = behavior.alphaEndSwipeDistance * v.getWidth();
        final float distance = Math.abs(left - initialLeft);
        final float fraction;
        if (distance <= startAlphaSwipeDistance) {
            fraction = 1f;
        } else if (distance >= endAlphaSwipeDistance) {
            fraction = 0f;
        } else {
            // fade out linearly between the two distances
            float fractionCompleted = (distance - startAlphaSwipeDistance)
                    / (endAlphaSwipeDistance - startAlphaSwipeDistance);
            fraction = Math.min(Math.max(0, (1 - fractionCompleted)), 1);
        }
        v.setAlpha(fraction);
    }

    @Override
    public final void onViewReleased(View child, float xvel, float yvel) {
        // Freeing the pointer lets the next touch capture again.
        activePointerId = MotionEvent.INVALID_POINTER_ID;

        final int childWidth = child.getWidth();
        int targetLeft = initialLeft;
        final boolean isReleasedInDismissRange;
        // A fling is judged by direction alone. Without velocity the distance counts: width 400
        // with a dragDismissThreshold of 0.5 needs at least 200 px either way.
        if (xvel != 0L) {
            final boolean isRtl = child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

            // direction 2 dismisses either way, 0 and 1 only with a fling in their own direction
            final int swipeDirection = behavior.swipeDirection;
            isReleasedInDismissRange = swipeDirection == 2
                    || (swipeDirection == 0 && (isRtl ? xvel < 0 : xvel > 0))
                    || (swipeDirection == 1 && (isRtl ? xvel > 0 : xvel < 0));
        } else {
            final int distance = child.getLeft() - initialLeft;
            final int thresholdDistance = Math.round(child.getWidth() * behavior.dragDismissThreshold);
            isReleasedInDismissRange = Math.abs(distance) >= thresholdDistance;
        }

        if (isReleasedInDismissRange) {
            // A dismissal moves the view one full width away: left on a negative fling, otherwise
            // toward the side it has already moved to.
            targetLeft = xvel < 0
                    ? initialLeft - childWidth
                    : (child.getLeft() >= initialLeft ? initialLeft + childWidth : initialLeft - childWidth);
        }

        // While settleCapturedViewAt returns true, a posted SettleRunnable goes on settling.
        // Otherwise a dismissal is reported to behavior.listener at once.
        if (behavior.viewDragHelper.settleCapturedViewAt(targetLeft, child.getTop())) {
            child.postOnAnimation(new SwipeDismissBehavior.SettleRunnable(behavior, child, isReleasedInDismissRange));
        } else if (isReleasedInDismissRange && behavior.listener != null) {
            behavior.listener.onDismiss(child);
        }
    }

    @Override
    public final int clampViewPositionHorizontal(int supposedLeft, View child) {
        int leftBound;
        int rightBound;

        final boolean isRtl = child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        final int swipeDirection = behavior.swipeDirection;
        switch (swipeDirection) {
            case 0:
                if (isRtl) {
                    leftBound = initialLeft - child.getWidth();
                    rightBound = initialLeft;
                } else {
                    leftBound = initialLeft;
                    rightBound = initialLeft + child.getWidth();
                }
                break;
            case 1:
                if (isRtl) {
                    leftBound = initialLeft;
                    rightBound = initialLeft + child.getWidth();
                } else {
                    leftBound = initialLeft - child.getWidth();
                    rightBound = initialLeft;
                }
                break;
            default:
                leftBound = initialLeft - child.getWidth();
                rightBound = initialLeft + child.getWidth();
                break;
        }

        return Math.min(Math.max(leftBound, supposedLeft), rightBound);
    }

    @Override
    public final int getViewHorizontalDragRange(View child) {
        // The horizontal drag range is one full width.
        return child.getWidth();
    }

    @Override
    public final int clampViewPositionVertical(int proposedTop, View child) {
        // The vertical position never changes.
        return child.getTop();
    }

    @Override
    public final void onViewCaptured(int pointerId, View capturedChild) {
        activePointerId = pointerId;
        initialLeft = capturedChild.getLeft();

        // The view has been captured, and thus a drag is about to start so stop any parents intercepting
        final ViewParent parent = capturedChild.getParent();
        if (parent != null) {
            // requestingDisallowInterceptTouchEvent is true only for the length of this call.
            behavior.requestingDisallowInterceptTouchEvent = true;
            parent.requestDisallowInterceptTouchEvent(true);
            behavior.requestingDisallowInterceptTouchEvent = false;
        }
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        if (behavior.listener != null) {
            // States 1 and 2 pause the timeout and state 0 restores it; other states and a null
            // behavior.listener do nothing.
            switch (state) {
                case 1:
                case 2:
                    SnackbarManager.getInstance().pauseTimeout(behavior.listener.bar.managerCallback);
                    break;

                case 0:
                    SnackbarManager.getInstance().restoreTimeoutIfPaused(behavior.listener.bar.managerCallback);
                    break;
            }
        }
    }

}
