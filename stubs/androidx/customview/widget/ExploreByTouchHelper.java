// Stand-in for androidx.customview.widget.ExploreByTouchHelper: only the members this app's code calls.
package androidx.customview.widget;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.ArrayList;

public abstract class ExploreByTouchHelper {
    /**
     * Ignores the host, which the library's helper keeps.
     */
    public ExploreByTouchHelper(View host) {
    }

    public abstract void getVisibleVirtualViews(ArrayList<Integer> virtualViewIds);

    public abstract void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node);
}
