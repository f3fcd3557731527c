package finder;

import android.app.Activity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import lorderio.finder.lib.MapManager;
import lorderio.finder.lib.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

import g.q_2;

public final class DrawerToggleListener implements DrawerLayout.DrawerListener
{
    public final DrawerArrowDrawable indicator;
    public final MapManager mapManager;
    public final ActionBarDrawerToggle.Delegate toggleDelegate;
    public final DrawerLayout drawer;
    public boolean indicatorShown;

    public final int openDescRes;
    public final int closeDescRes;

    /**
     * An ActionBarDrawerToggle.DelegateProvider target gets a q_2 delegate built from its
     * getDelegate() result, and the cast assumes it is also an AppCompatActivity. Any other activity
     * gets an f2.b_2 delegate.
     */
    public DrawerToggleListener(MapManager activity, Activity target, DrawerLayout drawerLayout) {
        this.indicatorShown = false;

        mapManager = activity;
        if (target instanceof ActionBarDrawerToggle.DelegateProvider) {
            AppCompatDelegateImpl appCompatDelegate = (AppCompatDelegateImpl) ((AppCompatActivity) target).getDelegate();
            toggleDelegate = new q_2(appCompatDelegate, 2);
        } else {
            toggleDelegate = new f2.b_2(target);
        }

        drawer = drawerLayout;
        openDescRes = R.string.drawer_open;
        closeDescRes = R.string.drawer_close;

        indicator = new DrawerArrowDrawable(toggleDelegate.getActionBarThemedContext());

        toggleDelegate.getThemeUpIndicator();
    }

    /**
     * indicator.verticalMirror becomes true at exactly 1 and false at exactly 0, and in-between
     * values leave it as it is. indicator.progress always follows the offset. invalidateSelf runs
     * only when a value changes.
     */
    public final void setProgress(float offset) {
        // the indicator flips at the fully open and fully closed positions
        if (offset == 1f) {
            if (!indicator.verticalMirror) {
                indicator.verticalMirror = true;
                indicator.invalidateSelf();
            }
        } else if (offset == 0f) {
            if (indicator.verticalMirror) {
                indicator.verticalMirror = false;
                indicator.invalidateSelf();
            }
        }

        if (indicator.progress != offset) {
            indicator.progress = offset;
            indicator.invalidateSelf();
        }

    }


    // As a drawer listener, the indicator follows the drawer.
    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {
        setProgress(Math.min(1f, Math.max(0f, slideOffset)));
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        setProgress(1f);
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        setProgress(0f);
    }

    @Override
    public final void onDrawerStateChanged(int newState) {
    }
}
