/*
 * Handles touches on a dialog's decor view: touches inside the content area pass through
 * untouched, and touches outside it are copied and sent to the dialog as outside touches. The
 * content bounds are rebuilt on every touch from the content view's current position, shifted by
 * the left and top padding saved at construction.
 */
package app.dialog2;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Forwards touches outside the dialog's content area to the dialog as outside touches.
 */
public final class OutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int left;
    public final int top;
    public final int touchSlop;

    /**
     * Only the left and top of the padding are kept, because they shift the content rectangle,
     * while its size comes from the content view itself.
     */
    public OutsideTouchListener(Dialog dialog, Rect padding) {
        this.dialog = dialog;
        this.left = padding.left;
        this.top = padding.top;
        // The window touch slop is read once here and used only on older platforms, to push the
        // synthetic down event past the window edge.
        this.touchSlop =
                ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    @Override
    public final boolean onTouch(View decorView, MotionEvent event) {
        View contentView = decorView.findViewById(android.R.id.content);
        int xLeft = contentView.getLeft() + left;
        int xRight = xLeft + contentView.getWidth();
        int yTop = contentView.getTop() + top;
        int yBottom = yTop + contentView.getHeight();
        RectF rectF = new RectF(xLeft, yTop, xRight, yBottom);
        // Returning false lets the decor view handle a touch inside the content normally.
        if (rectF.contains(event.getX(), event.getY())) {
            return false;
        } else {
            // The copy is edited so the original event is left as delivered to the view.
            MotionEvent outsideEvent = MotionEvent.obtain(event);
            int action = event.getAction();
            // Only an up event becomes ACTION_OUTSIDE; every other action keeps its own action on
            // the copy.
            if (action == MotionEvent.ACTION_UP) {
                outsideEvent.setAction(MotionEvent.ACTION_OUTSIDE);
            }

            // Older versions need a down event placed outside the window bounds
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                outsideEvent.setAction(MotionEvent.ACTION_DOWN);
                // With a slop of 8 the offset is -9, so the event lands at (-9, -9), more than the
                // slop outside the window's top-left corner.
                int offset = -touchSlop - 1;
                outsideEvent.setLocation(offset, offset);
            }

            decorView.performClick();
            // The result is whatever the dialog's own touch handling returns for the synthetic
            // event.
            return dialog.onTouchEvent(outsideEvent);
        }
    }
}
