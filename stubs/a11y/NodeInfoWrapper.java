// Stand-in for androidx AccessibilityNodeInfoCompat (a11y.NodeInfoWrapper): only the members this app's code calls.
package a11y;

import android.view.accessibility.AccessibilityNodeInfo;

public class NodeInfoWrapper {
    public AccessibilityNodeInfo info;

    public void addAction(NodeAction action) {
    }
}
