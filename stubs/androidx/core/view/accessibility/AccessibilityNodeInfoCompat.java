// Stand-in for androidx.core.view.accessibility.AccessibilityNodeInfoCompat with its AccessibilityActionCompat: only the members this app's code calls.
package androidx.core.view.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

public class AccessibilityNodeInfoCompat {
    public AccessibilityNodeInfo info;

    public void addAction(AccessibilityActionCompat action) {
    }

    public static class AccessibilityActionCompat {
        public static final AccessibilityActionCompat ACTION_CLICK = new AccessibilityActionCompat();
    }
}
