// Stand-in for Material's CollapsingTextHelper font target under a shrunk name (j = set typeface, h = recalculate).
package f2;

import android.graphics.Typeface;

public class c_2 {
    public boolean j(Typeface typeface) {
        return false;
    }

    public void h(boolean force) {
    }
}
