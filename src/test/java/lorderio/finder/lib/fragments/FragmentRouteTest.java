/*
 * Tests the route drawer from start to finish. It enters addresses, adds a waypoint through its
 * dialog, submits the route to the stub server, then checks the description page, the polyline,
 * the markers and the camera. It also checks redrawing after recreation, the form's swap, blank,
 * help and cancel behaviour, filling the start field from the current location, the waypoints
 * dialog's rules, and a place the server cannot find. Every test starts with no route or station
 * data in FinderApp and empty RouteFormPrefs. Route results arrive later, so tests wait for both
 * FinderApp.routeData and the web view's page before checking.
 */
package lorderio.finder.lib.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.MapScreen.await;
import static testing.MapScreen.idle;
import static testing.MapScreen.map;
import static testing.MapScreen.open;

import android.Manifest;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.JsResult;
import android.widget.EditText;
import android.widget.ListView;

import clustering.ClusterEntry;

import com.google.android.gms.maps.internal.GoogleMapDelegateImpl;
import com.google.android.gms.maps.model.LatLng;

import app.dialog.WaypointsDialog;
import app.fuel.GasFileLoader;

import cluster.ClusterMarkerItem;

import finder.FinderApp;

import java.util.ArrayList;

import lorderio.finder.lib.MapManager;
import lorderio.finder.lib.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FragmentRouteTest {
    @BeforeClass
    public static void servers() throws Exception {
        StubServer.start();
    }

    @Before
    public void noRoute() {
        FinderApp.routeData = null;
        FinderApp.routeMarkers = null;
        FinderApp.stationMarkers = null;
        // Clearing the form preferences keeps addresses saved by an earlier test from filling in
        // the form.
        RuntimeEnvironment.getApplication().getSharedPreferences("RouteFormPrefs", 0).edit().clear().commit();
    }

    /**
     * Focuses the field, sets the text, then sends IME_ACTION_DONE, so the field's editor-action
     * listener takes the text as it would from a keyboard.
     */
    private static void type(FragmentRoute route, EditText field, String text) {
        field.requestFocus();
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /**
     * Sends a real ACTION_DOWN and ACTION_UP pair so the button's touch handling runs, which
     * performClick skips. The looper is drained because View posts the click from ACTION_UP rather
     * than running it at once.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Dialog waypointsDialog(MapManager screen) {
        return ((android.app.DialogFragment) screen.getFragmentManager().findFragmentByTag("TAG_FRAGM_WAYPOINTS_DIALOG")).getDialog();
    }

    @Test
    public void aRouteWithAWaypointIsDescribedAndDrawn() throws Exception {
        // Touch mode is switched on before the screen opens; the assertion below confirms the
        // submit button sees it.
        new Instrumentation().setInTouchMode(true);
        MapManager screen = open();
        screen.drawerLayout.openDrawer(Gravity.LEFT);
        FragmentRoute route = screen.routeFragment;
        assertTrue(route.submitButton.isInTouchMode());
        type(route, route.fromField, "Frankfurt");
        route.waypointsButton.performClick();
        idle(100);
        Dialog dialog = waypointsDialog(screen);
        ListView list = dialog.findViewById(R.id.waypoints_dialog_wpn_list);
        shadowOf(list).performItemClick(0);
        shadowOf(list).performItemClick(0);
        EditText address = dialog.findViewById(R.id.waypoints_dialog_wpn_address);
        address.setText("Würzburg");
        // 6 is EditorInfo.IME_ACTION_DONE.
        address.onEditorAction(6);
        dialog.findViewById(R.id.waypoints_dialog_btn_add_waypoint).performClick();
        dialog.findViewById(R.id.waypoints_dialog_btn_ready).performClick();
        idle(100);
        // The button label counts the waypoints added, here one.
        assertEquals("Waypoints (1)", route.waypointsButton.getText().toString());

        type(route, route.toField, "München");
        tap(route.submitButton);
        // Route data and the description page are set separately, so the test waits for both.
        await(() -> FinderApp.routeData != null && shadowOf(route.webView).getLastLoadDataWithBaseURL() != null);
        idle(100);
        // The typed start text is replaced by the full address the stub server resolved it to.
        assertEquals("Zeil 1, 60313 Frankfurt am Main, DE", route.fromField.getText().toString());
        String page = shadowOf(route.webView).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("Route description"));
        assertTrue(page.contains("Marktplatz 1, 97070 Würzburg, DE"));
        GoogleMapDelegateImpl map = map(screen);
        assertEquals(1, map.polylines.size());
        // Three markers appear; the second and third must sit at the coordinates the stub returns
        // for the waypoint and the destination.
        assertEquals(3, screen.clusterRenderer.items.size());
        assertEquals(new LatLng(49.7913, 9.9534), ((ClusterEntry) screen.clusterRenderer.items.get(1)).getPosition());
        assertEquals(new LatLng(48.1351, 11.582), ((ClusterEntry) screen.clusterRenderer.items.get(2)).getPosition());
        assertTrue(map.camera.zoom > 4f);
        assertEquals(2, screen.stationsFragment.searchMode);
        // Submitting stores the destination as typed in RouteFormPrefs.
        assertEquals("München", RuntimeEnvironment.getApplication().getSharedPreferences("RouteFormPrefs", 0).getString("to_address", null));

        // Takes the first link's alert argument out of the page: 7 is the length of "alert('" and
        // the cut ends at "')". Halving each doubled backslash does what JavaScript would do,
        // since the shadow web view runs no script.
        page = page.substring(page.indexOf("alert('") + 7);
        String alert = page.substring(0, page.indexOf("')")).replace("\\\\", "\\");
        route.webView.getWebChromeClient().onJsAlert(route.webView, null, alert, new JsResult(result -> { }));
        assertNotNull(screen.searchMarker);
        // The link puts a search marker at the route's start point.
        assertEquals(new LatLng(50.1109, 8.6821), screen.searchMarker.getPosition());
        // A click elsewhere on the map removes the search marker.
        map.click(new LatLng(50, 8));
        assertNull(screen.searchMarker);
    }

    @Test
    public void aRecreatedMapShowsTheRouteAgain() throws Exception {
        ActivityController<MapManager> controller = Robolectric.buildActivity(MapManager.class).setup();
        idle(500);
        FragmentRoute route = controller.get().routeFragment;
        // The waypoints are set to an empty array directly, so the dialog is not needed before
        // submitting.
        route.waypoints = new String[0];
        route.submitButton.performClick();
        await(() -> FinderApp.routeData != null && shadowOf(route.webView).getLastLoadDataWithBaseURL() != null);
        idle(100);
        String page = shadowOf(route.webView).getLastLoadDataWithBaseURL().data;
        // both notes of the last step stay in its description
        assertTrue(page, page.contains("Entering DE, Destination will be on the right"));

        MapManager again = controller.recreate().get();
        FragmentRoute restored = again.routeFragment;
        await(() -> shadowOf(restored.webView).getLastLoadDataWithBaseURL() != null);
        // The rebuilt screen must reload exactly the same description page.
        assertEquals(page, shadowOf(restored.webView).getLastLoadDataWithBaseURL().data);
        idle(500);
        assertEquals(1, map(again).polylines.size());
        // Without a waypoint, the route shows two markers.
        assertEquals(2, again.clusterRenderer.items.size());
    }

    @Test
    public void theFormSwapsHelpsRefusesBlanksAndCancels() throws Exception {
        MapManager screen = open();
        screen.drawerLayout.openDrawer(Gravity.LEFT);
        FragmentRoute route = screen.routeFragment;
        // long addresses wrap over two lines
        assertEquals(2, route.fromField.getMaxLines());
        type(route, route.fromField, "Mainz");
        type(route, route.toField, "Darmstadt");
        screen.findViewById(R.id.swap_trip_addrs_id).performClick();
        // Swap exchanges the two fields: the start takes the old destination and the destination
        // takes the old start.
        assertEquals("Darmstadt", route.fromAddress);
        assertEquals("Mainz", route.toField.getText().toString());

        // Text made only of spaces is refused: the field keeps its previous value and an
        // empty-address toast is shown.
        type(route, route.fromField, "  ");
        assertEquals("Darmstadt", route.fromField.getText().toString());
        assertEquals(screen.getString(R.string.empty_address), ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.help_button_id).performClick();
        // The help button passes the route form's anchor in the key_string_param extra.
        assertEquals("#ViewRouteForm", shadowOf(screen).getNextStartedActivity().getStringExtra("key_string_param"));

        route.submitButton.performClick();
        // Cancelling the progress dialog cancels the route task. After idling, the cancelling
        // toast shows and submit is enabled again.
        route.progressDialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(screen.getString(R.string.cancelling_route_task_message), ShadowToast.getTextOfLatestToast());
        assertTrue(route.submitButton.isEnabled());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) screen.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.FUSED_PROVIDER, true);
        Location here = new Location(LocationManager.FUSED_PROVIDER);
        here.setLatitude(49.5);
        here.setLongitude(8.5);
        here.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(here);
        // A long click on the start field fills in the current fix as "latitude, longitude".
        route.fromField.performLongClick();
        idle(100);
        assertEquals("49.5, 8.5", route.fromField.getText().toString());
    }

    @Test
    public void theWaypointsDialogKeepsItsRules() throws Exception {
        MapManager screen = open();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's label marks it as a station. The add-station button takes the coordinates
        // after "Position=" and then empties the clipboard.
        clipboard.setPrimaryClip(ClipData.newPlainText("<!station_coordinates>", "LPG Station Mainz, Position=49.995,8.25"));
        screen.routeFragment.waypointsButton.performClick();
        idle(100);
        Dialog dialog = waypointsDialog(screen);
        WaypointsDialog waypoints = (WaypointsDialog) screen.getFragmentManager().findFragmentByTag("TAG_FRAGM_WAYPOINTS_DIALOG");
        // The dialog opens with two entries, so the clipped station lands at index 2.
        assertEquals(2, waypoints.waypoints.size());
        dialog.findViewById(R.id.waypoints_dialog_btn_add_station).performClick();
        assertEquals("49.995,8.25", waypoints.waypoints.get(2));
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        EditText address = dialog.findViewById(R.id.waypoints_dialog_wpn_address);
        address.setText("Innsbruck");
        address.onEditorAction(6);
        dialog.findViewById(R.id.waypoints_dialog_btn_add_waypoint).performClick();
        // An address already in the list is refused with a toast, and the list stays at three
        // entries.
        assertEquals(screen.getString(R.string.popup_message_waypoint_exists), ShadowToast.getTextOfLatestToast());
        assertEquals(3, waypoints.waypoints.size());

        EditText station = dialog.findViewById(R.id.waypoints_dialog_wpn_station);
        station.setText("1");
        station.onEditorAction(6);
        // A station number is refused while FinderApp holds no station markers.
        assertEquals(screen.getString(R.string.popup_message_no_stations_in_database), ShadowToast.getTextOfLatestToast());
        FinderApp.stationMarkers = new ArrayList<>();
        FinderApp.stationMarkers.add(new ClusterMarkerItem(GasFileLoader.parseStation("50.1\\\\8.6\\\\LPG Station Frankfurt\\\\Street\\\\0.9\\\\7", 1f, "EUR", 1f, 0), 0, 1, -1, 3));
        station.setText("2");
        station.onEditorAction(6);
        // With one station loaded, 2 is outside the allowed range, which the toast gives as [1,
        // 1]; 1 is accepted and adds that station's coordinates.
        assertEquals(screen.getString(R.string.popup_message_not_in_range) + "[1, 1]", ShadowToast.getTextOfLatestToast());
        station.setText("1");
        station.onEditorAction(6);
        dialog.findViewById(R.id.waypoints_dialog_btn_add_station).performClick();
        assertEquals("50.1,8.6", waypoints.waypoints.get(3));

        // Four entries plus six more reach the limit of ten; an eleventh is refused, and the toast
        // ends with the limit.
        for (int i = 0; i < 6; i++) assertTrue(waypoints.addWaypoint("Place " + i));
        assertFalse(waypoints.addWaypoint("Place 6"));
        assertEquals(screen.getString(R.string.popup_message_only_10_allowed) + "10", ShadowToast.getTextOfLatestToast());
        // Clicking the first row removes it: the count falls from 10 to 9 and the former second
        // entry moves up to index 0.
        shadowOf((ListView) dialog.findViewById(R.id.waypoints_dialog_wpn_list)).performItemClick(0);
        assertEquals(9, waypoints.waypoints.size());
        assertEquals("Beispielstr. 1, Musterstadt", waypoints.waypoints.get(0));
    }

    @Test
    public void anUnknownPlaceGivesNoRoute() throws Exception {
        MapManager screen = open();
        screen.drawerLayout.openDrawer(Gravity.LEFT);
        FragmentRoute route = screen.routeFragment;
        type(route, route.fromField, "Atlantis");
        route.submitButton.performClick();
        // For an unknown place the screen shows an alert dialog; no route data or polyline
        // appears, and submit is enabled again.
        await(() -> screen.getFragmentManager().findFragmentByTag("FRAGM_ALERT_DIALOG") != null);
        assertNull(FinderApp.routeData);
        assertEquals(0, map(screen).polylines.size());
        assertTrue(route.submitButton.isEnabled());
    }
}
