// Stand-in for androidx.core.graphics.drawable.DrawableCompat: only the members this app's code calls.
package androidx.core.graphics.drawable;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public final class DrawableCompat {
    public static void setTint(Drawable drawable, int tint) {
    }

    public static void setTintList(Drawable drawable, ColorStateList tint) {
    }
}
