// Stand-in for androidx.appcompat.widget.TintTypedArray (attrs.TintTypedArray): only the members this app's code calls.
package attrs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public class TintTypedArray {
    public TypedArray typedArray;

    public static TintTypedArray obtainStyledAttributes(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes) {
        return null;
    }

    public ColorStateList getColorStateList(int index) {
        return null;
    }

    public void recycle() {
    }
}
