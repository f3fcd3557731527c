// Stand-in for Material's TypefaceUtils.maybeCopyWithFontWeightAdjustment under a shrunk name: no adjustment.
package O0;

import android.content.res.Configuration;
import android.graphics.Typeface;

public final class f_2 {
    public static Typeface y(Configuration configuration, Typeface typeface) {
        return null;
    }
}
