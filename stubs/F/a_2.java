// Stand-in for androidx DrawableCompat (F.a_2; g = setTint, h = setTintList): only the members this app's code calls.
package F;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

public final class a_2 {
    public static void g(Drawable drawable, int tint) {
    }

    public static void h(Drawable drawable, ColorStateList tint) {
    }
}
