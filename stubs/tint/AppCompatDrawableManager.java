// Stand-in for appcompat's DrawableUtils/AppCompatDrawableManager helpers (tint.AppCompatDrawableManager): only the members this app's code calls.
package tint;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class AppCompatDrawableManager {
    /** DrawableUtils.fixDrawable */
    public static void stripDrawable(Drawable drawable) {
    }

    /** DrawableUtils.parseTintMode */
    public static PorterDuff.Mode parseTintMode(int value, PorterDuff.Mode defaultMode) {
        return null;
    }
}
