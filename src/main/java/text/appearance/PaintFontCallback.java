/*
 * Re-applies a fetched font to one TextPaint. applyFontOrFetch creates it after giving the paint a
 * fallback typeface and passes it to fetchFont, whose result arrives here and goes on to the
 * caller's optional callback.
 */
package text.appearance;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearanceFontCallback;

public final class PaintFontCallback
        extends TextAppearanceFontCallback {

    public final TextAppearance appearance;

    public final Context context;

    public final TextPaint paint;

    public final TextAppearanceFontCallback callback;

    public PaintFontCallback(
            final TextAppearance appearance,
            final Context context,
            final TextPaint paint,
            final TextAppearanceFontCallback callback) {
        this.appearance = appearance;
        this.context = context;
        this.paint = paint;
        this.callback = callback;
    }

    @Override
    public void onFontRetrievalFailed(final int reason) {
        // The callback may be null (applyToPaint allows it); the paint is then all there is.
        if (callback != null) callback.onFontRetrievalFailed(reason);
    }

    @Override
    public void onFontRetrieved(
            final Typeface tf,
            final boolean cached) {
        // Goes through applyTypefaceToPaint so that the weight adjustment, simulated styles, size
        // and letter spacing are set again with the new typeface.
        appearance.applyTypefaceToPaint(context, paint, tf);
        if (callback != null) callback.onFontRetrieved(tf, cached);
    }
}
