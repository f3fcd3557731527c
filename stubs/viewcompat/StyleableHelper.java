// Stand-in for androidx ViewCompat.saveAttributeDataForStyleable (viewcompat.StyleableHelper): only the members this app's code calls.
package viewcompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

public final class StyleableHelper {
    public static void applyThemeAttributes(View view, Context context, int[] styleable, AttributeSet attrs, TypedArray t, int defStyleAttr) {
    }
}
