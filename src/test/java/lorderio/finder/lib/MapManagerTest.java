/*
 * Exercises the map screen. It covers the first location fix, the answers to the permission and
 * location-settings prompts, and the settings dialog applying or discarding map type and traffic.
 * It also covers the two drawers and their toggle, stepping through stations with the arrow
 * buttons, the order in which back undoes each step, and the state kept over recreation.
 * FinderApp's static route and station fields are cleared before each test so one test's data
 * cannot seed the next. Fixes come from the shadow LocationManager, and station lists are parsed
 * from text lines through GasFileLoader.
 */
package lorderio.finder.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.MapScreen.idle;
import static testing.MapScreen.map;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.CheckBox;

import app.fuel.GasFileLoader;

import cluster.ClusterItem;
import cluster.ClusterMarkerItem;

import finder.FinderApp;

import com.google.android.gms.maps.internal.GoogleMapDelegateImpl;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MapManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void noRouteNorStations() {
        FinderApp.routeData = null;
        FinderApp.routeMarkers = null;
        FinderApp.stationMarkers = null;
    }

    private ShadowLocationManager locations() {
        return shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
    }

    /**
     * Enables the fused provider and pushes a single fix stamped with the current time.
     */
    private void fixAt(double lat, double lng) {
        locations().setProviderEnabled(LocationManager.FUSED_PROVIDER, true);
        Location location = new Location(LocationManager.FUSED_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        locations().simulateLocation(location);
    }

    /**
     * After setup the looper is idled for 500 ms, so map work posted during creation has run
     * before the test reads the screen.
     */
    private static MapManager open() {
        MapManager screen = Robolectric.buildActivity(MapManager.class).setup().get();
        idle(500);
        return screen;
    }

    /**
     * Takes latitude, longitude pairs and builds one station per pair from a line whose fields are
     * separated by two backslashes. For example, stations(50.0, 8.0, 50.1, 8.1) builds the lines
     * "50.0\\8.0\\Station 0\\Street 0\\0.9\\100" and "50.1\\8.1\\Station 2\\Street 2\\0.9\\102",
     * because i steps 0, 2. An odd count reads past the end and throws
     * ArrayIndexOutOfBoundsException.
     */
    private static ArrayList<ClusterMarkerItem> stations(double... latLngs) {
        ArrayList<ClusterMarkerItem> items = new ArrayList<>();
        for (int i = 0; i < latLngs.length; i += 2) {
            ClusterItem item = GasFileLoader.parseStation(latLngs[i] + "\\\\" + latLngs[i + 1] + "\\\\Station " + i + "\\\\Street " + i
                    + "\\\\0.9\\\\" + (100 + i), 1f, "EUR", 1f, 2131231179);
            // The loop counter i is passed as each item's third argument, so the items carry 0, 2,
            // 4 and so on.
            items.add(new ClusterMarkerItem(item, 2131231028, i, -1, 3));
        }
        return items;
    }

    @Test
    public void theFirstFixShowsMyLocationAndOpensTheStationsDrawer() {
        // With the my_location preference on and fine location granted, open locates without
        // asking for permission.
        app.getSharedPreferences("MapManagerPrefs", 0).edit().putBoolean("my_location", true).commit();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        fixAt(50.1, 8.6);
        MapManager screen = open();
        GoogleMapDelegateImpl map = map(screen);
        assertTrue(map.myLocationEnabled);
        // The camera centres on the fix at zoom 5, and the scale label must read 313.8 km for that
        // latitude and zoom.
        assertEquals(new LatLng(50.1, 8.6), map.camera.target);
        assertEquals(5f, map.camera.zoom, 0f);
        assertEquals("313.8 km", screen.scaleView.getText().toString());
        assertTrue(screen.drawerLayout.isDrawerOpen(Gravity.RIGHT));
        assertFalse(screen.locateOnStart);
    }

    @Test
    public void thePermissionAnswerDecidesWhetherToLocate() {
        fixAt(48.1, 11.5);
        // No permission is granted here, so open must request fine and then coarse location.
        MapManager denied = open();
        ShadowActivity.PermissionsRequest request = shadowOf(denied).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, request.requestedPermissions[1]);
        // -1 is PERMISSION_DENIED for both. The screen must toast that GPS is unavailable and open
        // the stations drawer instead.
        denied.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1, -1});
        assertEquals(denied.getString(R.string.gps_unavailable), ShadowToast.getTextOfLatestToast());
        assertTrue(denied.drawerLayout.isDrawerOpen(Gravity.RIGHT));

        // A second screen in the same test. Fine location is granted only after its request was
        // made, then answered as fine granted (0) and coarse denied (-1).
        MapManager granted = open();
        request = shadowOf(granted).getLastRequestedPermission();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        granted.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0, -1});
        // Even with only fine granted, the gps_enable toast appears, and after idling the camera
        // moves to the fix.
        assertEquals(granted.getString(R.string.gps_enable), ShadowToast.getTextOfLatestToast());
        idle(100);
        assertEquals(new LatLng(48.1, 11.5), map(granted).camera.target);
    }

    @Test
    public void locationOffAsksToTurnItOn() {
        // With location switched off, open starts a resolution request with code 10. Answering it
        // as cancelled opens the drawer and stops trying to locate.
        locations().setLocationEnabled(false);
        MapManager screen = open();
        ShadowActivity.IntentSenderRequest resolution = shadowOf(screen).getLastIntentSenderRequest();
        assertEquals(10, resolution.requestCode);
        screen.onActivityResult(10, Activity.RESULT_CANCELED, null);
        assertTrue(screen.drawerLayout.isDrawerOpen(Gravity.RIGHT));
        assertFalse(screen.locateOnStart);
    }

    @Test
    public void theSettingsDialogAppliesAndSavesOrChangesNothing() {
        MapManager screen = open();
        GoogleMapDelegateImpl map = map(screen);
        shadowOf(screen).clickMenuItem(2131362366);
        idle(100);
        Dialog dialog = ((android.app.DialogFragment) screen.getFragmentManager().findFragmentByTag("fragment_settings_dialog")).getDialog();
        ((CheckBox) dialog.findViewById(R.id.settings_dialog_cb_satellite)).setChecked(true);
        ((CheckBox) dialog.findViewById(R.id.settings_dialog_cb_traffic)).setChecked(true);
        dialog.findViewById(R.id.settings_dialog_btn_apply).performClick();
        // 2 is GoogleMap.MAP_TYPE_SATELLITE; the satellite choice is also written to
        // MapManagerPrefs.
        assertEquals(2, map.mapType);
        assertTrue(map.trafficEnabled);
        assertTrue(app.getSharedPreferences("MapManagerPrefs", 0).getBoolean("satellite", false));

        shadowOf(screen).clickMenuItem(2131362366);
        idle(100);
        dialog = ((android.app.DialogFragment) screen.getFragmentManager().findFragmentByTag("fragment_settings_dialog")).getDialog();
        ((CheckBox) dialog.findViewById(R.id.settings_dialog_cb_satellite)).setChecked(false);
        // Cancel discards the unticked box, so both the map type and the screen's satellite flag
        // stay as they were.
        dialog.findViewById(R.id.settings_dialog_btn_cancel).performClick();
        assertEquals(2, map.mapType);
        assertTrue(screen.satellite);
    }

    @Test
    public void theDrawersOpenFromTheBarAndTheToggleFollows() {
        MapManager screen = open();
        // Answers the location-settings request as cancelled, then closes the right drawer this
        // opens, so both drawers start closed.
        screen.onActivityResult(10, Activity.RESULT_CANCELED, null);
        screen.drawerLayout.closeDrawer(Gravity.RIGHT);
        screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(screen.drawerLayout.isDrawerOpen(Gravity.LEFT));
        // The toggle's indicator reads 1 while a drawer is open and 0 when both are closed.
        assertEquals(1f, screen.drawerToggle.indicator.progress, 0f);
        // This menu item moves from the left drawer to the right one; the indicator stays at 1
        // because a drawer is still open.
        shadowOf(screen).clickMenuItem(2131362112);
        assertTrue(screen.drawerLayout.isDrawerOpen(Gravity.RIGHT));
        assertFalse(screen.drawerLayout.isDrawerOpen(Gravity.LEFT));
        assertEquals(1f, screen.drawerToggle.indicator.progress, 0f);
        screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertFalse(screen.drawerLayout.isDrawerOpen(Gravity.RIGHT));
        assertEquals(0f, screen.drawerToggle.indicator.progress, 0f);

        shadowOf(screen).clickMenuItem(2131362123);
        assertEquals(HelpView.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        shadowOf(screen).clickMenuItem(2131362212);
        assertEquals(ImportStationsView.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theArrowsStepThroughTheStationsAndBackUndoesOneStepEach() {
        MapManager screen = open();
        screen.onActivityResult(10, Activity.RESULT_CANCELED, null);
        screen.stationsFragment.showResults(stations(50.0, 8.0, 50.1, 8.1, 50.2, 8.2));
        GoogleMapDelegateImpl map = map(screen);

        // The first arrow click selects index 0. One click on the other arrow then lands on index
        // 2, the last of the three stations.
        screen.findViewById(2131361991).performClick();
        idle(500);
        assertEquals(new LatLng(50.0, 8.0), map.camera.target);
        Marker first = map.infoWindowMarker;
        assertEquals(new LatLng(50.0, 8.0), first.getPosition());
        assertEquals(0, screen.stationsFragment.stationIndex);
        screen.findViewById(2131361988).performClick();
        idle(500);
        assertEquals(new LatLng(50.2, 8.2), map.infoWindowMarker.getPosition());
        assertEquals(2, screen.stationsFragment.stationIndex);

        // This button opens the location dialog for the selected station.
        screen.findViewById(2131361987).performClick();
        idle(100);
        assertNotNull(screen.getFragmentManager().findFragmentByTag("TAG_FRAGM_LOCATION_DIALOG"));

        // Back undoes one thing per press, in this order: the search marker's info window, then
        // the search marker itself, then the station's info window, then the right drawer, and
        // finally it finishes the activity.
        screen.showSearchMarker(new LatLng(49.0, 9.0), new String[]{"Step", "left"});
        screen.searchMarker.showInfoWindow();
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(screen.searchMarker.isInfoWindowShown());
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertNull(screen.searchMarker);
        screen.clusterRenderer.selectItem(2);
        idle(500);
        assertNotNull(map.infoWindowMarker);
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertNull(map.infoWindowMarker);
        assertTrue(screen.drawerLayout.isDrawerOpen(Gravity.RIGHT));
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(screen.drawerLayout.isDrawerOpen(Gravity.RIGHT));
        screen.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRecreatedMapKeepsTheSettingsAndTheSelectedStation() {
        ActivityController<MapManager> controller = Robolectric.buildActivity(MapManager.class).setup();
        idle(500);
        MapManager screen = controller.get();
        screen.onActivityResult(10, Activity.RESULT_CANCELED, null);
        map(screen).c2(2);
        screen.satellite = true;
        screen.stationsFragment.showResults(stations(50.0, 8.0, 50.1, 8.1, 50.2, 8.2));
        // Selecting item 3 twice must leave station index 1 in the saved bundle, with the route
        // index at -1.
        screen.clusterRenderer.selectItem(3);
        screen.clusterRenderer.selectItem(3);
        Bundle saved = new Bundle();
        controller.saveInstanceState(saved);
        assertEquals(1, saved.getInt("station_marker_index"));
        assertEquals(-1, saved.getInt("route_marker_index"));

        MapManager again = controller.recreate().get();
        idle(500);
        assertEquals(2, map(again).mapType);
        // After recreation the renderer again spans three stations, and the selected one is the
        // second of them, matching the saved index 1 counted from firstIndex.
        assertEquals(again.clusterRenderer.firstIndex + 1, again.clusterRenderer.selectedIndex);
        assertEquals(3, again.clusterRenderer.lastIndex - again.clusterRenderer.firstIndex);
    }
}
