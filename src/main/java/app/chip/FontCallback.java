/*
 * Handles the result of loading a text appearance font, and kind selects what gets updated. For
 * kind 0 the owner is a Chip: a retrieved font makes it set its text again, request layout and
 * invalidate, while a failure does nothing. For any other kind the owner is a TextDrawableHelper.
 * Its text size is marked dirty and, if delegate.get() returns a drawable, that ChipDrawable
 * recomputes its text size and redraws. This happens on failure and when a font arrives without
 * having been resolved synchronously.
 */
package app.chip;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.internal.TextDrawableHelper;
import com.google.android.material.internal.TextDrawableHelper.TextDrawableDelegate;
import com.google.android.material.resources.TextAppearanceFontCallback;

/**
 * kind 0 expects owner to be a Chip; any other kind expects a TextDrawableHelper whose delegate is a
 * ChipDrawable. Other types fail on the cast.
 */
public final class FontCallback extends TextAppearanceFontCallback {
    public final int kind;
    public final Object owner;

    public FontCallback(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    private final void invoke(int tf) {
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        switch (this.kind) {
            case 0:
                break;
            default:
                TextDrawableHelper watcher = (TextDrawableHelper) this.owner;
                // The helper is flagged dirty before the drawable is notified, so the size change
                // it reacts to sees a stale measurement marker.
                watcher.textSizeDirty = true;
                TextDrawableDelegate textDrawableDelegate = watcher.delegate.get();
                if (textDrawableDelegate != null) {
                    ChipDrawable drawable = (ChipDrawable) textDrawableDelegate;
                    drawable.onTextSizeChange();
                    drawable.invalidateSelf();
                }
                break;
        }
    }

    @Override
    public final void onFontRetrieved(Typeface tf, boolean fontResolvedSynchronously) {
        switch (this.kind) {
            case 0:
                Chip chip = (Chip) this.owner;
                ChipDrawable chipDrawable = chip.chipDrawable;
                // With drawText set, the drawable's own text is passed back; otherwise the chip's
                // current text is. Either way setText runs again after the font change.
                chip.setText(chipDrawable.drawText ? chipDrawable.text : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                break;
            default:
                // A synchronously resolved font is skipped here; only a late arrival triggers the
                // remeasure and redraw.
                if (!fontResolvedSynchronously) {
                    TextDrawableHelper watcher = (TextDrawableHelper) this.owner;
                    watcher.textSizeDirty = true;
                    TextDrawableDelegate textDrawableDelegate = watcher.delegate.get();
                    if (textDrawableDelegate != null) {
                        ChipDrawable drawable = (ChipDrawable) textDrawableDelegate;
                        drawable.onTextSizeChange();
                        drawable.invalidateSelf();
                    }
                }
                break;
        }
    }
}
