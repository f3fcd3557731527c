/*
 * Robolectric tests that drive the station search of the map screen from clicks through to
 * results. Each test opens MapManager through the testing helpers, sets the search mode, distance,
 * route or address on the fragments, and clicks the find button. It then polls with await until
 * the fragment's foundStations is set. The assertions check the found list, the HTML loaded into
 * the results web view, the cluster renderer, toasts and dialogs. A stub server is started once
 * for the class, and shared static state is reset before each test.
 */
package lorderio.finder.lib.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.MapScreen.await;
import static testing.MapScreen.idle;
import static testing.MapScreen.open;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import app.fuel.GasFileLoader;
import app.lanverel.GasFileUtils;

import cluster.ClusterMarkerItem;

import finder.FinderApp;

import java.util.ArrayList;

import lorderio.finder.lib.MapManager;
import lorderio.finder.lib.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FragmentStationsTest {
    /**
     * Robolectric's application for this run; it is used to grant permissions, reach the location
     * manager, the cache directory and shared preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void servers() throws Exception {
        // Runs once before any test of the class, ahead of every @Before method.
        StubServer.start();
    }

    @Before
    public void stationFiles() {
        // These FinderApp fields are static and outlive a single test, so they are cleared here.
        // The route test waits for routeData to turn non-null, which only proves anything if it
        // starts out as null.
        FinderApp.routeData = null;
        FinderApp.routeMarkers = null;
        FinderApp.stationMarkers = null;
        // Runs before every test, once with argument 0 and once with argument 1.
        GasFileUtils.copyAssetsToFiles(app, 0);
        GasFileUtils.copyAssetsToFiles(app, 1);
    }

    private static String page(FragmentStations stations) {
        // Reads back the HTML most recently passed to loadDataWithBaseURL on the fragment's
        // results web view, through Robolectric's shadow.
        return shadowOf(stations.resultsWebView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void aSearchAroundMyLocationListsAndShowsTheNearStations() throws Exception {
        // Grants fine location and feeds a fused-provider fix at 50.05, 8.6 stamped with the
        // current time, so the my-location search has a position to work from.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.FUSED_PROVIDER, true);
        Location here = new Location(LocationManager.FUSED_PROVIDER);
        here.setLatitude(50.05);
        here.setLongitude(8.6);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(here);
        MapManager screen = open();
        FragmentStations stations = screen.stationsFragment;
        // Spinner position 0 with a distance of 20 is the my-location search checked below.
        stations.searchModeSpinner.setSelection(0);
        stations.distanceText.setText("20");
        screen.findViewById(R.id.button_find_stations).performClick();
        // The search finishes off the main thread; await keeps idling the main looper until the
        // result arrives, for at most 20 s.
        await(() -> stations.foundStations != null);
        ArrayList found = stations.foundStations;
        assertEquals(2, found.size());
        assertEquals("LPG Station Frankfurt-Flughafen", ((ClusterMarkerItem) found.get(0)).title);
        // In Java source each "\\\\" is two literal backslashes, so the page must hold the entry
        // text with double backslashes between its fields.
        assertTrue(page(stations).contains("station-ind,location=1\\\\50.11\\\\8.66"));
        // The renderer's span, lastIndex - firstIndex, must be 2, the same count as the found
        // list.
        assertEquals(2, screen.clusterRenderer.lastIndex - screen.clusterRenderer.firstIndex);
        // The fragment's list and FinderApp.stationMarkers must be equal lists.
        assertEquals(found, FinderApp.stationMarkers);

        // back to the settings panel, CNG instead of LPG, then the same search again
        screen.findViewById(R.id.stations_fragment_settings_back).performClick();
        // The back button must flip the view flipper back to the settings panel before the fuel
        // type can be changed.
        assertEquals(stations.settingsPanel, stations.viewFlipper.getCurrentView());
        screen.findViewById(R.id.stations_fragment_rb_cng).performClick();
        screen.findViewById(R.id.stations_fragment_next).performClick();
        screen.findViewById(R.id.button_find_stations).performClick();
        await(() -> stations.foundStations != null);
        assertTrue(((ClusterMarkerItem) stations.foundStations.get(0)).title.startsWith("CNG Station"));
    }

    @Test
    public void aSearchAlongTheDrawnRouteFollowsTheRoute() throws Exception {
        MapManager screen = open();
        FragmentRoute route = screen.routeFragment;
        route.fromAddress = "Frankfurt";
        route.toAddress = "Salzburg";
        route.waypoints = new String[]{"Würzburg", "Nürnberg", "Ingolstadt", "München"};
        route.submitButton.performClick();
        // Route data arrives from background work; the extra 100 ms idle then lets posted
        // main-thread work run before searchMode is read.
        await(() -> FinderApp.routeData != null);
        idle(100);
        FragmentStations stations = screen.stationsFragment;
        // No spinner call was made, so mode 2 here was set by the route having been drawn.
        assertEquals(2, stations.searchMode);
        stations.distanceText.setText("5");
        screen.findViewById(R.id.button_find_stations).performClick();
        await(() -> stations.foundStations != null);
        ArrayList found = stations.foundStations;
        String[] expected = {"Würzburg", "Nürnberg", "Ingolstadt", "München", "Salzburg"};
        // One station is expected per waypoint plus the destination, in route order: 4 + 1 = 5.
        assertEquals(expected.length, found.size());
        for (int i = 0; i < expected.length; i++) {
            assertEquals("LPG Station " + expected[i], ((ClusterMarkerItem) found.get(i)).title);
        }
        // The renderer holds the five stations plus six further items; six equals the start, the
        // four waypoints and the end entered above.
        assertEquals(6 + 5, screen.clusterRenderer.items.size());

        // The view is looked up by a raw resource id. After 500 ms, stationIndex must be 4, the
        // last index of the five stations (0 to 4).
        screen.findViewById(2131361988).performClick();
        idle(500);
        assertEquals(4, stations.stationIndex);

        // refuel stops: a start range longer than the route
        stations.searchModeSpinner.setSelection(3);
        // Spinner selection callbacks are posted to the main looper, so a short idle lets mode 3
        // take effect before the input is edited.
        idle(10);
        stations.startPointInput.setText("5000");
        screen.findViewById(R.id.button_find_stations).performClick();
        // The toast is checked right after the click with no idle. Its text is range_beyond_route
        // with "0" and the kilometre unit string as format arguments.
        assertEquals(screen.getString(R.string.range_beyond_route, "0", screen.getString(R.string.string_Kilometers)),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAddressSearchGoesThroughTheGeocoder() throws Exception {
        MapManager screen = open();
        FragmentStations stations = screen.stationsFragment;
        stations.searchModeSpinner.setSelection(1);
        idle(10);
        screen.findViewById(R.id.button_find_stations).performClick();
        idle(100);
        // The address dialog lives in the platform fragment manager (android.app.DialogFragment),
        // not the support one, and is found by its tag.
        android.app.Dialog dialog = ((android.app.DialogFragment) screen.getFragmentManager().findFragmentByTag("TAG_FRAGM_ADDRESS_DIALOG")).getDialog();
        android.widget.EditText field = dialog.findViewById(R.id.edittext_address);
        // A single space must be refused at once with the err_min_length toast.
        field.setText(" ");
        dialog.findViewById(R.id.button_search_address).performClick();
        assertEquals(screen.getString(R.string.err_min_length), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        field.setText("Innsbruck");
        dialog.findViewById(R.id.button_search_address).performClick();
        // The geocoder lookup is asynchronous; searchLocation turning non-null marks its end.
        await(() -> stations.searchLocation != null);
        assertEquals("Maria-Theresien-Straße 1, 6020 Innsbruck, AT", stations.foundAddress);
        idle(300);
        // After a 300 ms idle, the latest toast must be the address label followed by the found
        // address.
        assertEquals(screen.getString(R.string.address) + stations.foundAddress, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.button_find_stations).performClick();
        await(() -> stations.foundStations != null);
        // With searchLocation now set, the second find click searches around Innsbruck.
        assertEquals("LPG Station Innsbruck", ((ClusterMarkerItem) stations.foundStations.get(0)).title);
    }

    @Test
    public void aRouteModeWithoutRouteOffersMyLocationInstead() throws Exception {
        // The controller is built here rather than in open(), so the test can recreate the
        // activity later.
        org.robolectric.android.controller.ActivityController<MapManager> controller = org.robolectric.Robolectric.buildActivity(MapManager.class);
        open(controller);
        controller.get().stationsFragment.searchModeSpinner.setSelection(3);
        idle(10);
        controller.get().findViewById(R.id.button_find_stations).performClick();
        idle(100);
        // the question keeps its text when the screen is recreated
        MapManager screen = controller.recreate().get();
        idle(100);
        FragmentStations stations = screen.stationsFragment;
        android.app.Dialog dialog = ((android.app.DialogFragment) screen.getFragmentManager().findFragmentByTag("TAG_FRAGM_LOCATION_SERVICE_DIALOG")).getDialog();
        assertEquals(screen.getString(R.string.no_route_use_location), ((android.widget.TextView) dialog.findViewById(R.id.textview_alert)).getText().toString());
        // Answering yes switches both the fragment's mode and its spinner to my-location, position
        // 0.
        dialog.findViewById(R.id.button_yes).performClick();
        idle(100);
        assertEquals(0, stations.searchMode);
        assertEquals(0, stations.searchModeSpinner.getSelectedItemPosition());
    }

    @Test
    public void theResultsPageIsSavedToTheChosenFile() throws Exception {
        MapManager screen = open();
        FragmentStations stations = screen.stationsFragment;
        // One item is passed straight to showResults, so no search is needed; only its title is
        // checked later in the saved file.
        stations.showResults(new ArrayList<>(java.util.Collections.singletonList(new ClusterMarkerItem(
                GasFileLoader.parseStation("50.1\\\\8.6\\\\LPG Station X\\\\Street\\\\0.9\\\\7", 1f, "EUR", 1f, 2131231179), 0, 1, -1, 3))));
        screen.findViewById(R.id.stations_fragment_save).performClick();
        // The save click must start an ACTION_CREATE_DOCUMENT request for a result;
        // getNextStartedActivityForResult takes it from Robolectric's queue.
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(android.content.Intent.ACTION_CREATE_DOCUMENT, request.intent.getAction());
        java.io.File file = new java.io.File(app.getCacheDir(), "stations.html");
        android.net.Uri uri = android.net.Uri.fromFile(file);
        // Answering with a file: URI in the cache directory makes the page land in a real file the
        // test can read back.
        shadowOf(screen).receiveResult(request.intent, android.app.Activity.RESULT_OK, new android.content.Intent().setData(uri));
        assertTrue(new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8").contains("LPG Station X"));
        // The chosen URI must be remembered under LAST_USED_URL in the FileFolderPrefs preferences
        // (mode 0 is MODE_PRIVATE).
        assertEquals(uri.toString(), app.getSharedPreferences("FileFolderPrefs", 0).getString("LAST_USED_URL", null));

        screen.findViewById(R.id.stations_fragment_save).performClick();
        request = shadowOf(screen).getNextStartedActivityForResult();
        // A cancelled picker with null data must end in the saveCancel toast.
        shadowOf(screen).receiveResult(request.intent, android.app.Activity.RESULT_CANCELED, null);
        assertEquals(screen.getString(R.string.saveCancel), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
