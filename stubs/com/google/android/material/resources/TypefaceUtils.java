// Stand-in for Material's TypefaceUtils.maybeCopyWithFontWeightAdjustment: no adjustment.
package com.google.android.material.resources;

import android.content.res.Configuration;
import android.graphics.Typeface;

public final class TypefaceUtils {
    /**
     * This stub always gives null, even where Material returns a copy with the font weight
     * adjusted.
     */
    public static Typeface maybeCopyWithFontWeightAdjustment(Configuration configuration, Typeface typeface) {
        return null;
    }
}
