// Stand-in for Material TextDrawableHelper (textsize.TextSizeTracker): only the members this app's code calls.
package textsize;

import java.lang.ref.WeakReference;

public class TextSizeTracker {
    /** textSizeDirty */
    public boolean dirty;
    /** delegate */
    public WeakReference<TextHost> hostRef;
}
