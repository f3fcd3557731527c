// Stand-in for androidx.transition's ViewGroupUtils.suppressLayout.
package transition;

import android.view.ViewGroup;

public final class LayoutSuppressor {
    public static void suppressLayout(ViewGroup group, boolean suppress) {
        // Calls the platform method on every API level, whereas androidx.transition calls it only
        // from API 29.
        group.suppressLayout(suppress);
    }
}
