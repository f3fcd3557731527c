/*
 * Coordinator behavior that lays its child out normally, then shifts it by offsets kept in a
 * ViewOffsetHelper, so offsets survive each relayout.
 */
package app.layout;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.ViewOffsetHelper;

import behavior.CoordinatorBehavior;

public abstract class OffsetBehavior extends CoordinatorBehavior {
    
    public int pendingOffset = 0;
    
    public ViewOffsetHelper offsetHelper;

    public OffsetBehavior() {}
    
    /**
     * Hook for subclasses; by default the parent does its standard child layout.
     */
    public void layoutChild(final CoordinatorLayout parent, final View child, final int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);
    }
    
    //lays the child out, then re-applies the stored offsets and a pending offset
    @Override
    public boolean onLayoutChild(final CoordinatorLayout parent, final View child, final int layoutDirection) {
        this.layoutChild(parent, child, layoutDirection);
        if (this.offsetHelper == null) {
            this.offsetHelper = new ViewOffsetHelper(child);
        }
        final ViewOffsetHelper headerHelper = this.offsetHelper;
        final View view = headerHelper.view;
        // The freshly laid out position becomes the base for the stored offsets; without it they
        // would start from a stale position.
        headerHelper.layoutTop = view.getTop();
        headerHelper.layoutLeft = view.getLeft();
        this.offsetHelper.applyOffsets();
        // A pending offset applies once: with pendingOffset 40 and offsetTop 0, offsetTop becomes
        // 40, offsets are reapplied, and pendingOffset returns to 0.
        if (this.pendingOffset != 0) {
            final ViewOffsetHelper headerHelper2 = this.offsetHelper;
            final int pendingOffset = this.pendingOffset;
            if (headerHelper2.offsetTop != pendingOffset) {
                headerHelper2.offsetTop = pendingOffset;
                headerHelper2.applyOffsets();
            }
            this.pendingOffset = 0;
        }
        return true;
    }

    public OffsetBehavior(int i) {}
}
