// Stand-in for androidx.core.widget.ImageViewCompat (imagecompat.ImageViewCompat): only the members this app's code calls.
package imagecompat;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.widget.ImageView;

public final class ImageViewCompat {
    public static ColorStateList getSupportImageTintList(ImageView view) {
        return null;
    }

    public static void setSupportImageTintList(ImageView view, ColorStateList tintList) {
    }

    public static PorterDuff.Mode getSupportImageTintMode(ImageView view) {
        return null;
    }

    public static void setSupportImageTintMode(ImageView view, PorterDuff.Mode mode) {
    }
}
