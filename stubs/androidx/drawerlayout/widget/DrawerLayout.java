// Stand-in for androidx.drawerlayout.widget.DrawerLayout as this app's shrunk build calls it (v = listeners,
// e = findDrawerWithGravity, n = isDrawerOpen(View), p = isDrawerOpen(gravity), r = openDrawer,
// b = closeDrawer, h = getDrawerLockMode; DrawerListener is its listener interface). A FrameLayout whose
// children with a start/end (left/right) layout_gravity are drawers: a closed drawer is hidden, an open one
// shows over the content; the listeners hear each change.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class DrawerLayout extends FrameLayout {
    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);

        void onDrawerStateChanged(int newState);
    }

    public ArrayList<DrawerListener> v;
    private int scrimColor;

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (isDrawer(getChildAt(i))) getChildAt(i).setVisibility(GONE);
        }
    }

    public void setScrimColor(int color) {
        scrimColor = color;
    }

    private int absoluteGravity(int gravity) {
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    private boolean isDrawer(View child) {
        int g = absoluteGravity(((LayoutParams) child.getLayoutParams()).gravity);
        return g == Gravity.LEFT || g == Gravity.RIGHT;
    }

    /** findDrawerWithGravity */
    public final View e(int gravity) {
        int wanted = absoluteGravity(gravity);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child) && absoluteGravity(((LayoutParams) child.getLayoutParams()).gravity) == wanted) return child;
        }
        return null;
    }

    /** isDrawerOpen(View) */
    public static boolean n(View drawer) {
        return drawer.getVisibility() == VISIBLE;
    }

    /** isDrawerOpen(gravity) */
    public final boolean p(int gravity) {
        View drawer = e(gravity);
        return drawer != null && n(drawer);
    }

    /** openDrawer(gravity) */
    public final void r(int gravity) {
        View drawer = e(gravity);
        if (drawer == null) throw new IllegalArgumentException("No drawer view found with gravity " + Gravity.toString(gravity));
        if (n(drawer)) return;
        drawer.setVisibility(VISIBLE);
        drawer.bringToFront();
        if (v != null) {
            for (DrawerListener listener : new ArrayList<>(v)) {
                listener.onDrawerSlide(drawer, 1f);
                listener.onDrawerOpened(drawer);
            }
        }
    }

    /** closeDrawer(gravity) */
    public final void b(int gravity) {
        View drawer = e(gravity);
        if (drawer == null) throw new IllegalArgumentException("No drawer view found with gravity " + Gravity.toString(gravity));
        if (!n(drawer)) return;
        drawer.setVisibility(GONE);
        if (v != null) {
            for (DrawerListener listener : new ArrayList<>(v)) {
                listener.onDrawerSlide(drawer, 0f);
                listener.onDrawerClosed(drawer);
            }
        }
    }

    /** getDrawerLockMode: drawers are never locked here */
    public final int h(int gravity) {
        return 0;
    }
}
