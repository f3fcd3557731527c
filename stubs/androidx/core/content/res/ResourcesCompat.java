// Stand-in for androidx.core.content.res.ResourcesCompat's font loading and its FontCallback. No job loads fonts
// here: the platform resources give the typeface.
package androidx.core.content.res;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

public final class ResourcesCompat {
    public static Typeface getFont(Context context, int id) {
        return context.getResources().getFont(id);
    }

    public static Typeface loadFont(Context context, int id, TypedValue value, int style, FontCallback callback, boolean isRequestFromLayoutInflator, boolean isCachedOnly) {
        // Ignores style, value and cache flag and calls back at once; the library may fetch fonts
        // and call back later.
        Typeface typeface = context.getResources().getFont(id);
        if (callback != null) callback.onFontRetrieved(typeface);
        return typeface;
    }

    public abstract static class FontCallback {
        public void onFontRetrievalFailed(int reason) {
        }

        public void onFontRetrieved(Typeface typeface) {
        }

        public final void callbackFailAsync(int reason) {
            onFontRetrievalFailed(reason);
        }
    }
}
