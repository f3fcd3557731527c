// Stand-in for androidx ViewDragHelper.Callback as the sheet code names it (drag.DragCallback): only the members this app's code calls.
package drag;

import android.view.View;

public abstract class DragCallback {
    public DragCallback(int unused) {
    }

    public abstract boolean tryCaptureView(int pointerId, View child);

    public void onViewDragStateChanged(int state) {
    }

    public void onViewPositionChanged(View changedView, int left, int top) {
    }

    public void onViewReleased(View releasedChild, float xVelocity, float yVelocity) {
    }

    public int getViewHorizontalDragRange(View child) {
        return 0;
    }

    public int getViewVerticalDragRange() {
        return 0;
    }

    public int clampViewPositionHorizontal(int left, View child) {
        return 0;
    }

    public int clampViewPositionVertical(int top, View child) {
        return 0;
    }

    /** MathUtils.clamp(value, min, max). */
    public static int clamp(int value, int min, int max) {
        return 0;
    }
}
