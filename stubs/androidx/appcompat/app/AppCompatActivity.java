// Stand-in for androidx.appcompat.app.AppCompatActivity (with ComponentActivity and FragmentActivity) as this
// app's shrunk build calls it, on top of android.app.Activity: support fragment manager (also w()), Toolbar
// as action bar, back dispatcher, activity-result registry (also m_3) with its request counter (also l).
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import compat.ViewCompatHelper;

import java.util.concurrent.atomic.AtomicInteger;

public class AppCompatActivity extends Activity {
    public final AtomicInteger nextLocalRequestCode = new AtomicInteger();
    public final AtomicInteger l = nextLocalRequestCode;
    public final ActivityResultRegistry activityResultRegistry = new ActivityResultRegistry(this);
    public final ActivityResultRegistry m_3 = activityResultRegistry;
    private final OnBackPressedDispatcher backPressedDispatcher = new OnBackPressedDispatcher(super::onBackPressed);
    private ActionBar supportActionBar;

    public FragmentManager getSupportFragmentManager() {
        FragmentManager manager = FragmentManager.of(this);
        manager.mOnBackPressedDispatcher = backPressedDispatcher;
        return manager;
    }

    public final FragmentManager w() {
        return getSupportFragmentManager();
    }

    /** no appcompat delegate here, the framework action bar serves */
    public final Object getDelegate() {
        return null;
    }

    public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return backPressedDispatcher;
    }

    @Override
    public void onBackPressed() {
        backPressedDispatcher.onBackPressed();
    }

    public void setSupportActionBar(Toolbar toolbar) {
        // This stub hands the Toolbar to the platform action bar; androidx wraps it in its own
        // toolbar action bar instead.
        setActionBar(toolbar);
        supportActionBar = null;
    }

    public ViewCompatHelper getSupportActionBar() {
        // Gives null when the platform has no action bar; the wrapper is rebuilt after each
        // setSupportActionBar.
        if (supportActionBar == null && getActionBar() != null) supportActionBar = new ActionBar(getActionBar());
        return supportActionBar;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!activityResultRegistry.dispatchResult(requestCode, resultCode, data)) super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (!activityResultRegistry.dispatchPermissions(requestCode, permissions, grantResults))
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
