// Stand-in for androidx.customview.widget.ViewDragHelper and its Callback: only the members this app's code calls.
package androidx.customview.widget;

import android.view.View;

public class ViewDragHelper {
    public boolean settleCapturedViewAt(int finalLeft, int finalTop) {
        return false;
    }

    /** The callers pass one unused int to the constructor; the parameters come in the order the callers use. */
    public abstract static class Callback {
        public Callback(int unused) {
        }

        public abstract boolean tryCaptureView(int pointerId, View child);

        public void onViewDragStateChanged(int state) {
        }

        public void onViewPositionChanged(View changedView, int left, int top) {
        }

        public void onViewCaptured(int activePointerId, View capturedChild) {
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
    }
}
