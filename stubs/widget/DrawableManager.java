// Stand-in for androidx.appcompat's ResourceManagerInternal (drawables from resources).
package widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class DrawableManager {
    private static final DrawableManager INSTANCE = new DrawableManager();

    public static DrawableManager getInstance() {
        return INSTANCE;
    }

    public Drawable getDrawable(Context context, int resId) {
        // Only calls Context.getDrawable, without AppCompat's caching and tinting.
        return context.getDrawable(resId);
    }
}
