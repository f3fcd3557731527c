// Stand-in for androidx.appcompat.widget.AppCompatDrawableManager: only the members this app's code calls.
package androidx.appcompat.widget;

import android.graphics.drawable.Drawable;

public final class AppCompatDrawableManager {
    public static void tintDrawable(Drawable drawable, TintInfo tint, int[] state) {
    }
}
