// Stand-in for androidx.appcompat.app.ActionBarDrawerToggle.Delegate (also seen as g.a_2).
package base;

import android.content.Context;
import android.graphics.drawable.Drawable;

public interface ToggleDelegate {
    Context getActionBarThemedContext();

    Drawable getThemeUpIndicator();

    boolean isNavigationVisible();

    void setActionBarUpIndicator(Drawable upDrawable, int contentDescRes);
}
