/*
 * Passes font load results on to the object stored in holder.b, unless cancelled has been set
 * first.
 */
package text.appearance;

import android.graphics.Typeface;

import com.google.android.material.resources.TextAppearanceFontCallback;

import f2.b_2;
import f2.c_2;

public final class ViewFontCallback extends TextAppearanceFontCallback {

    public final Typeface typeface;

    public final b_2 holder;

    /**
     * Once true, both result methods return without touching the target.
     */
    public boolean cancelled;

    public ViewFontCallback(
            final b_2 holder,
            final Typeface originalType) {
        typeface = originalType;
        this.holder = holder;
    }

    @Override
    public void onFontRetrievalFailed(final int reason) {
        if (cancelled) {
            return;
        }
        final c_2 target = (c_2) holder.b;
        // On failure, the typeface given at construction is passed to j instead of a font, and
        // h(false) follows only when j returns true.
        final Typeface original = typeface;
        if (target.j(original)) {
            target.h(false);
        }
    }

    @Override
    public void onFontRetrieved(final Typeface tf, final boolean cached) {
        if (cancelled) {
            return;
        }
        final c_2 target = (c_2) holder.b;
        // A retrieved font follows the same rule: h(false) runs only if j returns true for tf.
        if (target.j(tf)) {
            target.h(false);
        }
    }
}
