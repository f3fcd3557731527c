// Stand-in for androidx AccessibilityNodeInfoCompat.AccessibilityActionCompat (a11y.NodeAction): only the members this app's code calls.
package a11y;

public class NodeAction {
    public static final NodeAction CLICK = new NodeAction();
}
