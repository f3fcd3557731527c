// Stand-in for androidx.drawerlayout.widget.DrawerLayout as this app's code calls it (mListeners holds the
// listeners; isDrawerOpen(View) is static here). A FrameLayout whose children with a start/end (left/right)
// layout_gravity are drawers: a closed drawer is hidden, an open one shows over the content; the listeners
// hear each change.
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

    public ArrayList<DrawerListener> mListeners;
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
        // The colour is kept but never drawn; the library paints it over content behind an open
        // drawer.
        scrimColor = color;
    }

    private int absoluteGravity(int gravity) {
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    private boolean isDrawer(View child) {
        int g = absoluteGravity(((LayoutParams) child.getLayoutParams()).gravity);
        return g == Gravity.LEFT || g == Gravity.RIGHT;
    }

    public final View findDrawerWithGravity(int gravity) {
        int wanted = absoluteGravity(gravity);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child) && absoluteGravity(((LayoutParams) child.getLayoutParams()).gravity) == wanted) return child;
        }
        return null;
    }

    public static boolean isDrawerOpen(View drawer) {
        return drawer.getVisibility() == VISIBLE;
    }

    public final boolean isDrawerOpen(int gravity) {
        View drawer = findDrawerWithGravity(gravity);
        return drawer != null && isDrawerOpen(drawer);
    }

    public final void openDrawer(int gravity) {
        View drawer = findDrawerWithGravity(gravity);
        if (drawer == null) throw new IllegalArgumentException("No drawer view found with gravity " + Gravity.toString(gravity));
        if (isDrawerOpen(drawer)) return;
        // Shows it at once without the library's slide animation, reporting slide 1 then opened,
        // with no state-change calls.
        drawer.setVisibility(VISIBLE);
        drawer.bringToFront();
        if (mListeners != null) {
            for (DrawerListener listener : new ArrayList<>(mListeners)) {
                listener.onDrawerSlide(drawer, 1f);
                listener.onDrawerOpened(drawer);
            }
        }
    }

    public final void closeDrawer(int gravity) {
        View drawer = findDrawerWithGravity(gravity);
        if (drawer == null) throw new IllegalArgumentException("No drawer view found with gravity " + Gravity.toString(gravity));
        if (!isDrawerOpen(drawer)) return;
        // Hides it at once, reporting slide 0 then closed, where the library animates and reports
        // drag states.
        drawer.setVisibility(GONE);
        if (mListeners != null) {
            for (DrawerListener listener : new ArrayList<>(mListeners)) {
                listener.onDrawerSlide(drawer, 0f);
                listener.onDrawerClosed(drawer);
            }
        }
    }

    /** drawers are never locked here */
    public final int getDrawerLockMode(int gravity) {
        return 0;
    }
}
