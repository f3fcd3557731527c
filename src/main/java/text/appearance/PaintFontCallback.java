package text.appearance;

import F0.B_2;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * Puts a fetched typeface on the paint before passing the result on to the wrapped callback.
 */
public final class PaintFontCallback
        extends B_2 {

    public final TextAppearance appearance;

    public final Context context;

    public final TextPaint paint;

    public final B_2 callback;

    public PaintFontCallback(
            final TextAppearance appearance,
            final Context context,
            final TextPaint paint,
            final B_2 callback) {
        this.appearance = appearance;
        this.context = context;
        this.paint = paint;
        this.callback = callback;
    }

    /**
     * On failure the paint keeps the fallback typeface applied before the fetch started.
     */
    @Override
    public void B(final int reason) {
        // The callback may be null (applyToPaint allows it); the paint is then all there is.
        if (callback != null) callback.B(reason);
    }

    /**
     * The paint is updated first, so the wrapped callback sees it already changed.
     */
    @Override
    public void C(
            final Typeface tf,
            final boolean cached) {
        appearance.applyTypefaceToPaint(context, paint, tf);
        if (callback != null) callback.C(tf, cached);
    }
}
