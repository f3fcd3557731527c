/*
 * Serves two roles chosen by the constructor: a country record holding strings and a marker
 * resource, read by GasFileLoader, or a tint helper wrapping an ImageView. In helper mode,
 * loadFromAttributes reads the drawable, tint list and tint mode from styled attributes, and
 * applySupportImageTint applies the tint to the current drawable. The same Object fields hold
 * different types in each role, so the ImageView methods must only be called on instances built
 * with the ImageView constructor.
 */
package app.fuel;

import androidx.appcompat.R;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.TintInfo;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ImageViewCompat;

import compat.ViewCompatHelper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

final public class ImageTintHelper {
    /**
     * Country code in a country entry, or the ImageView being tinted; the methods cast it to
     * ImageView.
     */
    public final Object view;
    /**
     * Data file base name for a country, or a TintInfo that applySupportImageTint uses outside its
     * API 21 path.
     */
    public Object tintInfo;
    /**
     * Flag name for a country, or a TintInfo created lazily and reused by applySupportImageTint on
     * API 21.
     */
    public Object tintInfoCompat;
    /**
     * Marker drawable for a country, passed as the station icon; stays 0 for ImageView helpers.
     */
    public int styleResId = 0;

    // Also used as a country entry: code, data file base name, flag name and resource id.
    public ImageTintHelper(String code, String dataFileName, String flagName, int resId) {
        this.view = code;
        this.tintInfo = dataFileName;
        this.tintInfoCompat = flagName;
        this.styleResId = resId;
    }

    /**
     * Leaves tintInfo and tintInfoCompat null; applySupportImageTint creates or checks them as
     * needed.
     */
    public ImageTintHelper(ImageView view) {
        this.view = view;
    }

    /**
     * Reads the AppCompatImageView attributes for the given style attribute. The typed array is
     * always recycled in the finally block, even if tinting throws.
     */
    public void loadFromAttributes(AttributeSet attributeSet, int styleAttr) {
        ImageView view = (ImageView) this.view;
        Context context = view.getContext();
        int[] imageViewAttrs = R.styleable.AppCompatImageView;
        TintTypedArray obtainStyledAttributes = TintTypedArray.obtainStyledAttributes(context, attributeSet, imageViewAttrs, styleAttr, 0);
        // Records the resolved attributes on the view before any of them are applied.
        ViewCompat.saveAttributeDataForStyleable(view, view.getContext(), imageViewAttrs, attributeSet, obtainStyledAttributes.getWrappedTypeArray(), styleAttr, 0);
        try {
            Drawable drawable = view.getDrawable();
            TypedArray typedArray = obtainStyledAttributes.getWrappedTypeArray();
            int resourceId;
            // Attribute 1 is used only when the view has no drawable yet; a missing id or a failed
            // load leaves the image unset.
            if (drawable == null && (resourceId = typedArray.getResourceId(1, -1)) != -1 && (drawable = ViewCompatHelper.loadDrawable(view.getContext(), resourceId)) != null) {
                view.setImageDrawable(drawable);
            }
            if (drawable != null) {
                DrawableUtils.fixDrawable(drawable);
            }
            // Attributes 2 and 3 are handled on their own, so a tint list can be set without a
            // mode and the reverse.
            if (typedArray.hasValue(2)) {
                ColorStateList colorStateList = obtainStyledAttributes.getColorStateList(2);
                int sdkInt = Build.VERSION.SDK_INT;
                ImageViewCompat.setImageTintList(view, colorStateList);
                // On API 21 the drawable is set again so that the tint takes effect.
                if (sdkInt == 21) {
                    Drawable drawable2 = view.getDrawable();
                    if (drawable2 != null && ImageViewCompat.getImageTintList(view) != null) {
                        if (drawable2.isStateful()) {
                            drawable2.setState(view.getDrawableState());
                        }
                        view.setImageDrawable(drawable2);
                    }
                }
            }
            if (typedArray.hasValue(3)) {
                // An unrecognised mode value maps to the null fallback, which is then passed to
                // setImageTintMode.
                PorterDuff.Mode parseTintMode = DrawableUtils.parseTintMode(typedArray.getInt(3, -1), null);
                int sdkInt2 = Build.VERSION.SDK_INT;
                ImageViewCompat.setImageTintMode(view, parseTintMode);
                if (sdkInt2 == 21) {
                    Drawable drawable3 = view.getDrawable();
                    if (drawable3 != null && ImageViewCompat.getImageTintList(view) != null) {
                        if (drawable3.isStateful()) {
                            drawable3.setState(view.getDrawableState());
                        }
                        view.setImageDrawable(drawable3);
                    }
                }
            }
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    /**
     * Tints the view's current drawable and does nothing when it has none. On API 21 it copies the
     * view's support tint list and mode into tintInfoCompat and applies them directly. In every
     * other case, and on API 21 when neither is set, it falls back to the TintInfo in tintInfo.
     */
    public void applySupportImageTint() {
        ImageView imageView = (ImageView) this.view;
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            DrawableUtils.fixDrawable(drawable);
        }
        if (drawable == null) {
            return;
        }
        int sdkInt = Build.VERSION.SDK_INT;
        // Below API 21 nothing happens in this block, so control falls through to tintInfo.
        if (sdkInt <= 21) {
            if (sdkInt == 21) {
                TintInfo tintInfo = (TintInfo) this.tintInfoCompat;
                if (tintInfo == null) {
                    tintInfo = (TintInfo) (this.tintInfoCompat = new TintInfo());
                }
                // Resets the reused TintInfo so values from an earlier call do not survive when
                // the view's tint has been cleared.
                tintInfo.tintList = null;
                tintInfo.hasTintList = false;
                tintInfo.tintMode = null;
                tintInfo.hasTintMode = false;
                ColorStateList supportImageTintList = ImageViewCompat.getImageTintList(imageView);
                if (supportImageTintList != null) {
                    tintInfo.hasTintList = true;
                    tintInfo.tintList = supportImageTintList;
                }
                PorterDuff.Mode supportImageTintMode = ImageViewCompat.getImageTintMode(imageView);
                if (supportImageTintMode != null) {
                    tintInfo.hasTintMode = true;
                    tintInfo.tintMode = supportImageTintMode;
                }
                if (tintInfo.hasTintList || tintInfo.hasTintMode) {
                    AppCompatDrawableManager.tintDrawable(drawable, tintInfo, imageView.getDrawableState());
                    return;
                }
            }
        }
        // Null unless assigned from outside in helper mode; in that case nothing more is done.
        TintInfo tintInfo2 = (TintInfo) this.tintInfo;
        if (tintInfo2 != null) {
            AppCompatDrawableManager.tintDrawable(drawable, tintInfo2, imageView.getDrawableState());
        }
    }
}
