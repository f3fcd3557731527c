// Stand-in for androidx.customview.widget.ViewDragHelper (the caller uses the shrunk name q for settleCapturedViewAt): only the members this app's code calls.
package androidx.customview.widget;

public class ViewDragHelper {
    /** settleCapturedViewAt(finalLeft, finalTop) */
    public boolean q(int finalLeft, int finalTop) {
        return false;
    }
}
