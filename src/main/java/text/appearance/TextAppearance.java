/*
 * Reads text size, colors, style, font family, shadow and letter-spacing settings from a style
 * resource once, at construction, and applies them to a TextPaint. The font and fontLoaded fields
 * are shared state: getFont and resolveTypeface fill font synchronously, while fetchFont may start
 * an asynchronous load whose result AppearanceFontCallback writes back. applyToPaint is the usual
 * entry point. It sets the colors and shadow, and through applyFontOrFetch it either applies a
 * cached font at once or applies a fallback typeface and the real font later through
 * PaintFontCallback. Once fontLoaded is true, getFont returns the stored font without loading
 * again.
 */
package text.appearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.resources.TextAppearanceFontCallback;
import com.google.android.material.resources.TypefaceUtils;

import com.google.android.material.resources.MaterialResources;

/**
 * Represents single text appearance containing all required information for
 * applying it to a {@link TextPaint}.
 */
public final class TextAppearance {

    /**
     * Font size, in pixels.
     */
    public float textSize;

    /**
     * Color state list for the text.
     */
    @Nullable
    public ColorStateList textColor;

    /**
     * Color state list for the shadow.
     */
    @Nullable
    public final ColorStateList shadowColor;

    public final float shadowRadius;

    /**
     * Shadow X-offset, in pixels.
     */
    public final float shadowDx;

    /**
     * Shadow Y-offset, in pixels.
     */
    public final float shadowDy;

    /**
     * Value for letter spacing.
     */
    public final float letterSpacing;

    /**
     * Whether {@link #letterSpacing} should be applied.
     */
    public final boolean hasLetterSpacing;

    /**
     * Resolved text style.
     */
    public final int textStyle;

    /**
     * Read from the same attribute as fontResId; resolveTypeface passes it to Typeface.create, and
     * the log messages use it.
     */
    public final String fontFamilyName;

    /**
     * 0 means there is no font resource, which fetchFont treats as nothing to fetch.
     */
    public final int fontResId;

    /**
     * Chooses the generic family in resolveTypeface: 1 is sans-serif and also the default when
     * unset, 2 is serif, 3 is monospace, and any other value gives the default typeface.
     */
    public final int fontFamilyIndex;

    /**
     * Null until resolveTypeface, getFont or a fetch callback sets it.
     */
    @Nullable
    public Typeface font;

    /**
     * Whether {@link #font} has already been set or attempted to retrieve from resources.
     */
    public boolean fontLoaded;

    /**
     * Obtains the text appearance information from the specified style resource.
     *
     * @param context used to retrieve the colors needed for parsing the attributes
     * @param resId style resource containing the appearance
     */
    public TextAppearance(
            final Context context,
            @StyleRes final int resId) {
        // The indices below are positions in the styleable attribute array, not attribute ids;
        // each getter returns its default when the style omits that attribute.
        final TypedArray ta = context.obtainStyledAttributes(
                resId,
                R1.a_2.y);

        this.textSize = ta.getDimension(
                0,
                0.0F);
        // A missing color leaves textColor null, which applyToPaint turns into black.
        this.textColor = MaterialResources.getColorStateList(
                context,
                ta,
                3);
        // Read but not used:
        MaterialResources.getColorStateList(
                context,
                ta,
                4);
        MaterialResources.getColorStateList(
                context,
                ta,
                5);
        this.textStyle = ta.getInt(
                2,
                Typeface.NORMAL);
        this.fontFamilyIndex = ta.getInt(
                1,
                1);
        // Attribute 12 wins over 10 when both are set, and the chosen index supplies both the
        // resource id and the family name.
        final int ffamRes = ta.hasValue(12)
                ? 12
                : 10;
        this.fontResId = ta.getResourceId(
                ffamRes,
                0);
        this.fontFamilyName = ta.getString(ffamRes);
        // Read but not used:
        ta.getBoolean(
                14,
                false);
        this.shadowColor = MaterialResources.getColorStateList(
                context,
                ta,
                6);
        this.shadowDx = ta.getFloat(
                7,
                0.0F);
        this.shadowDy = ta.getFloat(
                8,
                0.0F);
        this.shadowRadius = ta.getFloat(
                9,
                0.0F);
        // Recycled before the second lookup; the array must not be read after this.
        ta.recycle();

        final TypedArray taa = context.obtainStyledAttributes(
                resId,
                R1.a_2.q);

        // Read from a separate attribute array. hasValue tells an explicit 0 apart from an absent
        // value, so applyTypefaceToPaint overrides the paint only when the style sets letter
        // spacing.
        this.hasLetterSpacing = taa.hasValue(0);
        this.letterSpacing = taa.getFloat(
                0,
                0.0F);
        taa.recycle();
    }

    /**
     * Fills font only when nothing is there yet: an existing font is kept, a family name is tried
     * next, and the generic family is the last resort.
     */
    public void resolveTypeface() {
        final Typeface oldFont = this.font;
        final int tStyle = this.textStyle;

        if (oldFont == null) {
            final String fontFamilyName = this.fontFamilyName;
            if (fontFamilyName != null) {
                this.font = Typeface.create(
                        fontFamilyName,
                        tStyle);
            }
        }

        if (this.font == null) {
            switch (this.fontFamilyIndex) {
                case 1: { // sans
                    this.font = Typeface.SANS_SERIF;
                    break;
                }

                case 2: { // serif
                    this.font = Typeface.SERIF;
                    break;
                }

                case 3: { // monospace
                    this.font = Typeface.MONOSPACE;
                    break;
                }

                default: {
                    this.font = Typeface.DEFAULT;
                    break;
                }
            }

            // For example, no family name, fontFamilyIndex 3 and textStyle BOLD give a bold
            // monospace typeface.
            this.font = Typeface.create(
                    this.font,
                    tStyle);
        }
    }

    public Typeface getFont(final Context context) {
        // A finished or failed load also sets fontLoaded, so the loading below runs at most once
        // per instance.
        if (this.fontLoaded) {
            return this.font;
        }

        // A restricted context cannot load resources, so it goes straight to the fallback.
        if (!context.isRestricted()) {
            try {
                this.font = ResourcesCompat.getFont(
                        context,
                        this.fontResId);

                if (this.font != null) {
                    // The resource is loaded without the text style, so the style is applied here.
                    this.font = Typeface.create(
                            this.font,
                            this.textStyle);
                }
            } catch (final UnsupportedOperationException | Resources.NotFoundException ignored) {
                // Falls back to the family name or a default typeface below.
            } catch (final Exception e) {
                Log.d("TextAppearance",
                        "Error loading font " + this.fontFamilyName,
                        e);
            }
        }

        // Fills font only if the resource load left it null.
        this.resolveTypeface();

        this.fontLoaded = true;

        return this.font;
    }

    /**
     * The callback receives either a synchronous onFontRetrieved(font, true) or, later, the
     * asynchronous result. Failures call onFontRetrievalFailed with 1 for a missing resource and -3
     * otherwise.
     */
    public void fetchFont(
            final Context context,
            final TextAppearanceFontCallback callback) {
        // getFont loads a cached resource synchronously and sets fontLoaded. Otherwise a fallback
        // is set, so font is non-null while the real font loads.
        if (this.isFontResourceCached(context)) {
            this.getFont(context);
        } else {
            this.resolveTypeface();
        }

        final int fontResId = this.fontResId;

        // With no font resource, the fallback is final.
        if (fontResId == 0) {
            this.fontLoaded = true;
        }

        if (this.fontLoaded) {
            callback.onFontRetrieved(this.font, true);

            return;
        }

        try {
            final ResourcesCompat.FontCallback requestCallback =
                    new AppearanceFontCallback(this, callback);

            if (context.isRestricted()) {
                // A restricted context fails through the request callback with -4, which
                // AppearanceFontCallback records and forwards.
                requestCallback.callbackFailAsync(-4);
            } else {
                // Style 0 here too; AppearanceFontCallback applies textStyle to the result.
                ResourcesCompat.loadFont(
                        context,
                        fontResId,
                        new TypedValue(),
                        0,
                        requestCallback,
                        false,
                        false);
            }
        } catch (final Resources.NotFoundException ex) {
            // Both failure paths mark the font as loaded, so later getFont calls return the
            // fallback instead of retrying.
            this.fontLoaded = true;
            callback.onFontRetrievalFailed(1);
        } catch (final Exception e) {
            Log.d("TextAppearance",
                    "Error loading font " + this.fontFamilyName,
                    e);
            this.fontLoaded = true;
            callback.onFontRetrievalFailed(-3);
        }
    }

    public boolean isFontResourceCached(final Context context) {
        Typeface tf = null;
        final int fontResId = this.fontResId;

        // Asks for the font with no callback and true as the last argument, and reports whether a
        // Typeface came back at once; a zero resource id or a restricted context always gives
        // false.
        if (fontResId != 0 && !context.isRestricted()) {
            tf = ResourcesCompat.loadFont(
                    context,
                    fontResId,
                    new TypedValue(),
                    0,
                    null,
                    false,
                    true);
        }

        return tf != null;
    }

    public void applyToPaint(
            final Context context,
            final TextPaint paint,
            @Nullable final TextAppearanceFontCallback callback) {
        this.applyFontOrFetch(
                context,
                paint,
                callback);

        final ColorStateList textColor = this.textColor;
        // Uses the color that matches the paint's drawable state, falling back to the list's
        // default color; with no list the text is black.
        final int textColorVal = textColor != null
                ? textColor.getColorForState(
                paint.drawableState,
                textColor.getDefaultColor())
                : Color.BLACK;

        paint.setColor(textColorVal);

        final ColorStateList shadowColor = this.shadowColor;
        // Without a shadow color the color is 0, which is fully transparent, but the radius and
        // offsets are still set.
        final int shadowColorInt = shadowColor != null
                ? shadowColor.getColorForState(
                paint.drawableState,
                shadowColor.getDefaultColor())
                : 0;

        paint.setShadowLayer(
                this.shadowRadius,
                this.shadowDx,
                this.shadowDy,
                shadowColorInt);
    }

    public void applyFontOrFetch(
            final Context context,
            final TextPaint paint,
            @Nullable final TextAppearanceFontCallback callback) {
        // Chooses between applying the font now and applying a fallback with a later update.
        if (this.isFontResourceCached(context)) {
            final Typeface tf = this.getFont(context);

            this.applyTypefaceToPaint(context, paint, tf);
        } else {
            // Apply a fallback typeface now and the font once it has been fetched:
            this.resolveTypeface();

            final Typeface tf = this.font;

            this.applyTypefaceToPaint(context, paint, tf);

            final TextAppearanceFontCallback paintCallback =
                    new PaintFontCallback(this, context, paint, callback);

            this.fetchFont(context, paintCallback);
        }
    }

    public void applyTypefaceToPaint(
            final Context context,
            final TextPaint textPaint,
            final Typeface tf) {
        // Lets TypefaceUtils adjust the weight for the configuration's font-weight setting.
        final Typeface typefaceToApply = TypefaceUtils.maybeCopyWithFontWeightAdjustment(
                context.getResources().getConfiguration(),
                tf
        );
        // A null result from maybeCopyWithFontWeightAdjustment keeps the requested typeface.
        final Typeface appliedTypeface = typefaceToApply != null
                ? typefaceToApply
                : tf;

        textPaint.setTypeface(appliedTypeface);

        // Simulate the requested styles that the typeface itself lacks.
        final int fakeStyle = this.textStyle & ~appliedTypeface.getStyle();

        // For example, textStyle BOLD|ITALIC (3) on a typeface whose style is BOLD (1) leaves
        // fakeStyle 2, so there is no fake bold but a -0.25 skew for italic.
        textPaint.setFakeBoldText((fakeStyle & Typeface.BOLD) != 0);
        textPaint.setTextSkewX((fakeStyle & Typeface.ITALIC)
                != 0 ? -0.25F : 0.0F);
        // The size is set on every call, so a font that arrives later applies the same size again.
        textPaint.setTextSize(this.textSize);

        if (this.hasLetterSpacing) {
            textPaint.setLetterSpacing(this.letterSpacing);
        }
    }
}
