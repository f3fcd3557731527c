// Stand-in for androidx.appcompat's TintTypedArray (typedArray = the wrapped TypedArray).
package styling;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;

public final class TintedAttributes {
    public final TypedArray typedArray;

    public TintedAttributes(TypedArray typedArray) {
        this.typedArray = typedArray;
    }

    /**
     * Reads the colour straight from the TypedArray, skipping AppCompat's resource lookup.
     */
    public ColorStateList getColorStateList(int index) {
        return typedArray.getColorStateList(index);
    }
}
