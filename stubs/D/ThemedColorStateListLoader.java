// Stand-in for androidx.core.content.res.ResourcesCompat.Api23Impl (getColorStateList with a theme).
package D;

import android.content.res.ColorStateList;
import android.content.res.Resources;

public final class ThemedColorStateListLoader {
    public static ColorStateList getColorStateList(Resources resources, int id, Resources.Theme theme) {
        return resources.getColorStateList(id, theme);
    }
}
