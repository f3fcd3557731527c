// Stand-in for androidx.appcompat.widget.ActionBarOverlayLayout (shrunk member names): only the members this app's code calls.
package androidx.appcompat.widget;

import android.view.ViewPropertyAnimator;

public class ActionBarOverlayLayout {
    /** animatingForFling */
    public boolean l;
    /** currentActionBarHeightAnimator */
    public ViewPropertyAnimator y;
}
