/*
 * Opens the location dialog for a fixed position on an ImportStationsView hosted by Robolectric,
 * with a stub server running. It checks that Go starts the navigation app picked in the spinner,
 * with the position in the intent data. A successful start stores the spinner position as navi_id
 * in MapManagerPrefs, closes the dialog, and preselects that position the next time the dialog
 * opens. A start that no activity can take shows a toast, stores nothing and leaves the dialog
 * open.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static testing.MapScreen.await;
import static testing.MapScreen.idle;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Spinner;

import app.services.AppUtils;

import com.google.android.gms.maps.model.LatLng;

import lorderio.finder.lib.ImportStationsView;
import lorderio.finder.lib.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NavigationDialogTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void servers() throws Exception {
        // Started once for the whole class, before any host activity is built, so the dialog's
        // address lookup has a server to answer it.
        StubServer.start();
    }

    /** the dialog for a station in Würzburg, its address looked up; Go pressed with the app at the position */
    private static NavigationDialog go(ImportStationsView host, int app) throws InterruptedException {
        AppUtils.showLocationDialog(host, new LatLng(49.8, 9.94));
        // Idles so the dialog fragment has been added before it is looked up by its tag.
        idle(100);
        NavigationDialog dialog = (NavigationDialog) host.getFragmentManager().findFragmentByTag("TAG_FRAGM_LOCATION_DIALOG");
        // Polls until the dialog enables Go, so the click below does not depend on a fixed delay.
        await(() -> dialog.navigateButton.isEnabled());
        Spinner spinner = dialog.getDialog().findViewById(R.id.naviDialogSpinner1);
        // The spinner position alone picks the app: the tests use 0, 3 and 5.
        spinner.setSelection(app);
        idle(10);
        dialog.navigateButton.performClick();
        idle(10);
        return dialog;
    }

    @Test
    public void goStartsTheChosenAppAndKeepsTheChoice() throws Exception {
        ImportStationsView host = Robolectric.buildActivity(ImportStationsView.class).setup().get();
        // Drops whatever the host started during setup, so the next read returns the activity that
        // Go starts.
        shadowOf(host).getNextStartedActivity();
        go(host, 0);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals("google.navigation:q=49.8,9.94", started.getDataString());
        // A successful start dismisses the dialog, which lets the second go on the same host find
        // a fresh fragment by the tag.
        assertNull(host.getFragmentManager().findFragmentByTag("TAG_FRAGM_LOCATION_DIALOG"));

        go(host, 3);
        assertEquals("http://waze.com/ul?ll=49.8,9.94&navigate=yes", shadowOf(host).getNextStartedActivity().getDataString());
        // The stored value is the spinner position, 3. The -1 default is what a test reads when
        // nothing was stored.
        assertEquals(3, app.getSharedPreferences("MapManagerPrefs", 0).getInt("navi_id", -1));
        AppUtils.showLocationDialog(host, new LatLng(49.8, 9.94));
        idle(100);
        Dialog shown = ((NavigationDialog) host.getFragmentManager().findFragmentByTag("TAG_FRAGM_LOCATION_DIALOG")).getDialog();
        assertEquals(3, ((Spinner) shown.findViewById(R.id.naviDialogSpinner1)).getSelectedItemPosition());
    }

    @Test
    public void anAppThatIsNotInstalledIsReported() throws Exception {
        ImportStationsView host = Robolectric.buildActivity(ImportStationsView.class).setup().get();
        // With activity checking on, Robolectric makes a start fail when no declared activity
        // resolves the intent, which drives the not-installed path for position 5.
        shadowOf(app).checkActivities(true);
        NavigationDialog dialog = go(host, 5);
        assertEquals("OsmAnd is not installed.", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, app.getSharedPreferences("MapManagerPrefs", 0).getInt("navi_id", -1));
        assertNotNull(host.getFragmentManager().findFragmentByTag("TAG_FRAGM_LOCATION_DIALOG"));
        // The address text filled in by the lookup stays in the dialog after the failed start.
        assertEquals("Marktplatz 1, 97070 Würzburg, DE", dialog.infoText.getText().toString());
    }
}
