// Stand-in for the appcompat drawer-toggle delegate of an AppCompatDelegateImpl (kind 2) under its shrunk name.
// No activity here is a DelegateProvider, so nothing creates it; it only compiles.
package g;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatDelegateImpl;

public class q_2 implements ActionBarDrawerToggle.Delegate {
    public q_2(AppCompatDelegateImpl delegate, int kind) {
    }

    @Override
    public Context getActionBarThemedContext() {
        return null;
    }

    @Override
    public Drawable getThemeUpIndicator() {
        return null;
    }

    @Override
    public boolean isNavigationVisible() {
        return false;
    }

    @Override
    public void setActionBarUpIndicator(Drawable upDrawable, int contentDescRes) {
    }
}
