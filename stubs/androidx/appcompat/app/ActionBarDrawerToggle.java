// Stand-in for the nested types of androidx.appcompat.app.ActionBarDrawerToggle (the toggle itself is this app's
// finder.DrawerToggleListener): its Delegate (also seen as g.a_2) and DelegateProvider.
package androidx.appcompat.app;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ActionBarDrawerToggle {

    public interface Delegate {
        Context getActionBarThemedContext();

        Drawable getThemeUpIndicator();

        boolean isNavigationVisible();

        void setActionBarUpIndicator(Drawable upDrawable, int contentDescRes);
    }

    public interface DelegateProvider {
    }
}
