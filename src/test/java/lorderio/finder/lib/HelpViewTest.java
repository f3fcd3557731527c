/*
 * Checks the help screens. Opening a topic through ActivityNavigator starts HelpView at that
 * topic's anchor in the main help file. Pages loaded in the web view survive recreation. Back
 * steps through those pages before it finishes the activity. The stations manual button on the map
 * shows the stations help page inside the stations drawer's flipper. asset reads a help file from
 * the app's assets, so the tests can confirm that the anchors and texts really exist in those
 * files.
 */
package lorderio.finder.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.MapScreen.idle;

import android.app.Application;
import android.content.Intent;

import java.io.InputStream;
import java.util.Scanner;

import lorderio.finder.lib.fragments.FragmentStations;

import navigation.ActivityNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import testing.MapScreen;

@RunWith(RobolectricTestRunner.class)
public class HelpViewTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private String asset(String name) throws Exception {
        try (InputStream in = app.getAssets().open("help/" + name)) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // stream as one token; an empty file would make next() throw NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void aTopicOpensAtItsAnchorAndBackGoesThroughThePages() throws Exception {
        // Called with the application context, so the started intent is recorded on the
        // application's shadow.
        ActivityNavigator.openPage(app, "#ViewRouteForm");
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<HelpView> controller = Robolectric.buildActivity(HelpView.class, intent).setup();
        idle(100);
        String start = "file:///android_asset/help/lorderio-finder.html";
        assertEquals(start + "#ViewRouteForm", shadowOf(controller.get().webView).getLastLoadedUrl());
        // Each listed topic must exist as an element id in the main help file; otherwise its
        // anchor would point at nothing.
        for (String topic : new String[]{"ViewRouteForm", "fieldsForTankstopsEcomode", "update_price_dialog"}) {
            assertTrue(asset("lorderio-finder.html").contains("id=\"" + topic + "\""));
        }
        // Robolectric's web view keeps no history of its own; the pages go in as a browser would put them.
        shadowOf(controller.get().webView).pushEntryToHistory(start + "#ViewRouteForm");
        controller.get().webView.loadUrl("file:///android_asset/help/lorderio-stations.html");
        shadowOf(controller.get().webView).pushEntryToHistory("file:///android_asset/help/lorderio-stations.html");

        // recreate destroys and rebuilds the activity, so the current page must come back from
        // saved state.
        HelpView view = controller.recreate().get();
        assertEquals("file:///android_asset/help/lorderio-stations.html", view.webView.getUrl());
        // The first back returns to the earlier page and leaves the activity open; the second,
        // with no history left, finishes it.
        view.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(start + "#ViewRouteForm", view.webView.getUrl());
        assertFalse(view.isFinishing());
        view.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(view.isFinishing());
    }

    @Test
    public void theStationsManualOpensInTheStationsDrawer() throws Exception {
        MapManager screen = MapScreen.open();
        FragmentStations stations = screen.stationsFragment;
        screen.findViewById(R.id.button_manual).performClick();
        // The manual opens inside the drawer's own flipper, not in a separate HelpView.
        assertEquals(stations.manualViewer.panel, stations.viewFlipper.getCurrentView());
        assertEquals("file:///android_asset/help/lorderio-stations.html", shadowOf(stations.manualViewer.webView).getLastLoadedUrl());
        assertTrue(asset("lorderio-stations.html").contains("Refuel stops"));
    }
}
