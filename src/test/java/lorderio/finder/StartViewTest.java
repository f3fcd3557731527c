/*
 * Tests the launch activity in three cases. When the stored version code is older, the bundled
 * station files are copied once. When the store answer reports an update, a snackbar appears whose
 * action opens the store listing, and the snackbar comes back after restoring from saved state.
 * Back finishes the screen. The store answer and the update manager factory are static hooks; the
 * update test sets them and the @After method clears them, so a fake does not carry over into the
 * next test.
 */
package lorderio.finder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import java.io.File;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import update.UpdateService;

@RunWith(RobolectricTestRunner.class)
public class StartViewTest {
    /**
     * The application context, whose preferences and files directory are the ones StartView reads
     * and writes.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void noStore() {
        UpdateService.storeAnswer = null;
        AppUpdateManagerFactory.instance = null;
    }

    private static void idle() {
        // Advances the main looper by 300 ms, so work posted with a delay inside that span runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void aNewVersionCopiesTheStationFilesOnce() {
        // Seeds an older install: a saved folder URL plus a stored version of 510. After startup
        // the version must read 520 and the URL must be gone, which shows that the upgrade step
        // ran.
        context.getSharedPreferences("FileFolderPrefs", 0).edit().putString("LAST_USED_URL", "content://old").commit();
        context.getSharedPreferences("VersionPrefs", 0).edit().putInt("version_code", 510).commit();

        ActivityController<StartView> start = Robolectric.buildActivity(StartView.class).setup();
        // The first activity is taken through pause, stop and destroy before the files are checked
        // and before the second launch.
        start.pause().stop().destroy();

        File lanverel = new File(context.getFilesDir(), "lanverel");
        // Each of the two folders, lpg and cng, must hold 18 copied files.
        assertEquals(18, new File(lanverel, "lpg").list().length);
        assertEquals(18, new File(lanverel, "cng").list().length);
        assertTrue(new File(lanverel, "cng/de_cng.zip").length() > 0);
        assertEquals(520, context.getSharedPreferences("VersionPrefs", 0).getInt("version_code", -1));
        assertNull(context.getSharedPreferences("FileFolderPrefs", 0).getString("LAST_USED_URL", null));

        // One copied file is deleted, and a second launch now finds version 520 stored. The file
        // stays missing, so the copy runs only when the stored version is older.
        assertTrue(new File(lanverel, "lpg/de_lpg.zip").delete());
        Robolectric.buildActivity(StartView.class).setup().pause().stop().destroy();
        assertFalse(new File(lanverel, "lpg/de_lpg.zip").exists());
    }

    @Test
    public void anUpdateShowsTheBarWhoseActionOpensTheStore() {
        AppUpdateManagerFactory.instance = null;
        PendingIntent update = PendingIntent.getActivity(context, 0, new Intent("update"), PendingIntent.FLAG_IMMUTABLE);
        // The fake answer carries the pending intent built above; the activity must respond to it
        // by showing the update snackbar.
        UpdateService.storeAnswer = new AppUpdateInfo(2, update);

        ActivityController<StartView> start = Robolectric.buildActivity(StartView.class).setup();
        idle();
        StartView view = start.get();
        TextView message = view.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(view.getString(R.string.update_available), message.getText().toString());
        Bundle saved = new Bundle();
        // State is saved while the snackbar is showing. The last block restores a new activity
        // from this bundle and expects the same message.
        start.saveInstanceState(saved);

        Button action = view.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals(view.getString(R.string.update_action), action.getText().toString());
        action.performClick();
        idle();
        Intent store = shadowOf(view).getNextStartedActivity();
        // The action must open the store page for the app's package and finish the start screen.
        assertEquals("market://details?id=lorderio.finder", store.getDataString());
        assertTrue(view.isFinishing());

        StartView again = Robolectric.buildActivity(StartView.class).setup(saved).get();
        idle();
        assertEquals(view.getString(R.string.update_available),
                ((TextView) again.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());
    }

    @Test
    public void backClosesTheStartScreen() {
        StartView view = Robolectric.buildActivity(StartView.class).setup().get();
        // Back goes through the OnBackPressedDispatcher, so any registered callback handles it as
        // it would a real key press.
        view.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(view.isFinishing());
    }
}
