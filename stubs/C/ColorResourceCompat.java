// Stand-in for androidx.core.content.ContextCompat's colour lookup.
package C;

import android.content.Context;

public final class ColorResourceCompat {
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
