// Stand-in for androidx.appcompat.widget.DrawableUtils: only the members this app's code calls.
package androidx.appcompat.widget;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class DrawableUtils {
    public static void fixDrawable(Drawable drawable) {
    }

    public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
        return null;
    }
}
