/*
 * Carries a ResourcesCompat font load back into a TextAppearance. fetchFont creates it with the
 * caller's callback, and either outcome marks the appearance's font as loaded before forwarding.
 */
package text.appearance;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * Resource callback that stores the loaded font on its {@link TextAppearance}
 * and forwards the result to the wrapped callback.
 */
public final class AppearanceFontCallback
        extends ResourcesCompat.FontCallback {

    public final TextAppearance textAppearance;

    public final TextAppearanceFontCallback callback;

    public AppearanceFontCallback(
            final TextAppearance textAppearance,
            final TextAppearanceFontCallback callback) {
        this.textAppearance = textAppearance;
        this.callback = callback;
    }

    @Override
    public void onFontRetrievalFailed(final int reason) {
        // The fallback already in font stays, and later getFont calls return it without loading
        // again.
        textAppearance.fontLoaded = true;
        callback.onFontRetrievalFailed(reason);
    }

    @Override
    public void onFontRetrieved(final Typeface tf) {
        final TextAppearance appearance = textAppearance;
        // Font resources are loaded with style 0, so the text style is applied here; the result is
        // reported as not cached because it arrived asynchronously.
        appearance.font = Typeface.create(tf, appearance.textStyle);
        appearance.fontLoaded = true;
        callback.onFontRetrieved(appearance.font, false);
    }
}
