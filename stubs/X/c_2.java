// Stand-in for androidx.drawerlayout.widget.DrawerLayout.DrawerListener under its shrunk name.
package X;

import android.view.View;

public interface c_2 {
    void onDrawerSlide(View drawerView, float slideOffset);

    void onDrawerOpened(View drawerView);

    void onDrawerClosed(View drawerView);

    void onDrawerStateChanged(int newState);
}
