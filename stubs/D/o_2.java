// Stand-in for androidx.core.content.res.ResourcesCompat's font loading under its shrunk name (b = getFont,
// c = loadFont). No job loads fonts here: the platform resources give the typeface.
package D;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

public final class o_2 {
    public static Typeface b(Context context, int id) {
        return context.getResources().getFont(id);
    }

    public static Typeface c(Context context, int id, TypedValue value, int style, b_2 callback, boolean isRequestFromLayoutInflator, boolean isCachedOnly) {
        Typeface typeface = context.getResources().getFont(id);
        if (callback != null) callback.i(typeface);
        return typeface;
    }
}
