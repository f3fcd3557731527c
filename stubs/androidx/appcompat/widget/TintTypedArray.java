// Stand-in for androidx.appcompat.widget.TintTypedArray: only the members this app's code calls.
package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

public class TintTypedArray {
    private TypedArray wrapped;

    public static TintTypedArray obtainStyledAttributes(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes) {
        // Gives null in this stub, unlike the library, which wraps a TypedArray.
        return null;
    }

    public TypedArray getWrappedTypeArray() {
        return wrapped;
    }

    public ColorStateList getColorStateList(int index) {
        return null;
    }

    public void recycle() {
    }
}
