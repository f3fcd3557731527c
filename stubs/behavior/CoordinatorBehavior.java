// Stand-in for androidx CoordinatorLayout.Behavior (also named behavior.SheetBehavior by the sheet code): only the members this app's code calls.
package behavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorBehavior {
    public CoordinatorBehavior() {
    }

    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        return false;
    }
}
