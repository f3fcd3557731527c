// Stand-in for appcompat's ResourceManagerInternal.tintDrawable (tint.TintDrawableHelper): only the members this app's code calls.
package tint;

import android.graphics.drawable.Drawable;

public final class TintDrawableHelper {
    public static void applyTint(Drawable drawable, TintInfo tint, int[] state) {
    }
}
