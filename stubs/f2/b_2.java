// Stand-in for appcompat's ActionBarDrawerToggle.FrameworkActionBarDelegate under its shrunk name: the drawer
// toggle works on the activity's platform action bar. The shrunk build also reads its field b (a font target
// holder of Material's text helper; never set here).
package f2;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.ActionBarDrawerToggle;

public class b_2 implements ActionBarDrawerToggle.Delegate {
    public final Activity activity;
    public Object b;

    public b_2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Context getActionBarThemedContext() {
        ActionBar actionBar = activity.getActionBar();
        return actionBar != null ? actionBar.getThemedContext() : activity;
    }

    @Override
    public Drawable getThemeUpIndicator() {
        return null;
    }

    @Override
    public boolean isNavigationVisible() {
        ActionBar actionBar = activity.getActionBar();
        return actionBar != null && (actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    @Override
    public void setActionBarUpIndicator(Drawable upDrawable, int contentDescRes) {
        ActionBar actionBar = activity.getActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(upDrawable);
            actionBar.setHomeActionContentDescription(contentDescRes);
        }
    }
}
