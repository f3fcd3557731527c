// Stand-in for androidx.core.widget.ImageViewCompat: only the members this app's code calls.
package androidx.core.widget;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.widget.ImageView;

public final class ImageViewCompat {
    public static ColorStateList getImageTintList(ImageView view) {
        // Null and no-ops here; the library reads and sets the view's tint.
        return null;
    }

    public static void setImageTintList(ImageView view, ColorStateList tintList) {
    }

    public static PorterDuff.Mode getImageTintMode(ImageView view) {
        return null;
    }

    public static void setImageTintMode(ImageView view, PorterDuff.Mode mode) {
    }
}
