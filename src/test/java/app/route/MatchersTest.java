/*
 * Builds a synthetic straight route and checks that StopFilter keeps only stations near its refuel
 * stops, while RouteMatcher matches stations all along the route. It also checks that PointMatcher
 * returns a nearby list sorted by distance for 800 stations and throws for 801.
 */
package app.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import app.services.LocationException;

import cluster.ClusterGroup;
import cluster.ClusterItem;
import cluster.ClusterMarkerItem;

import com.google.android.gms.maps.model.LatLng;

import geo.cluster.ClusterGroups;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import route.RouteData;

@RunWith(RobolectricTestRunner.class)
public class MatchersTest {
    /**
     * Degrees of latitude per kilometer, so i * KM moves i km north.
     */
    private static final double KM = 1 / 111.3195;

    /** a straight route of 300 km northward, with a point each kilometer */
    private static RouteData route() {
        ArrayList<LatLng> points = new ArrayList<>();
        for (int i = 0; i <= 300; i++) points.add(new LatLng(45.0 + i * KM, 10.0));
        // The points, the length and both ends also go into the ClusterGroups, as RouteData
        // carries it for the search along the route.
        return new RouteData(points, 300.0, new ClusterGroups(points, 300.0, points.get(0), points.get(300)));
    }

    /** a point 2 km east of the route at a route position in km */
    private static LatLng beside(double km) {
        // A degree of longitude shrinks with the cosine of the latitude, so at about 45° the
        // offset is divided by cos 45° to stay 2 km.
        return new LatLng(45.0 + km * KM, 10.0 + 2 * KM / Math.cos(Math.toRadians(45)));
    }

    @Test
    public void refuelStopsOnlyKeepStationsNearAStop() throws Exception {
        RouteData route = route();
        RouteMatcher along = new RouteMatcher(route, 5);
        // With these arguments the filter yields two stops, near km 87 and km 287. Stations beside
        // km 80 and 270 lie near one, while those at 60 and 150 do not.
        StopFilter stops = new StopFilter(route, 5, 100, 200);
        assertEquals(2, stops.stops.size());
        assertEquals(87.0, ((RefuelStop) stops.stops.get(0)).position, 0.5);
        assertEquals(287.0, ((RefuelStop) stops.stops.get(1)).position, 0.5);
        for (double km : new double[]{60, 80, 150, 270}) assertNotNull(along.match(beside(km)));
        assertNull(stops.match(beside(60)));
        // The match's distance is the station's position along the route, about 80 km, not its 2
        // km offset.
        assertEquals(80.0, stops.match(beside(80)).distance, 1.0);
        assertNull(stops.match(beside(150)));
        assertEquals(270.0, stops.match(beside(270)).distance, 1.0);
    }

    @Test
    public void moreThan800StationsAreRefused() throws Exception {
        LatLng center = new LatLng(50.0, 8.0);
        ArrayList<ClusterItem> members = new ArrayList<>();
        // The stations are spaced 1e-5° of latitude apart, about 1.1 m, so their distance from the
        // center rises with i.
        for (int i = 0; i < 800; i++) members.add(new ClusterItem(new LatLng(50.0 + i * 1e-5, 8.0), "S" + i, "", 0, 0));
        ArrayList<ClusterGroup> tiles = new ArrayList<>();
        tiles.add(new ClusterGroup(members, 5, 0));
        PointMatcher around = new PointMatcher(center, 10);
        // Sorted by distance from the center: S0 is nearest and S799 farthest.
        ArrayList list = around.buildSortedNearbyList(0, tiles);
        assertEquals(800, list.size());
        assertEquals("S0", ((ClusterMarkerItem) list.get(0)).title);
        assertEquals("S799", ((ClusterMarkerItem) list.get(799)).title);
        members.add(new ClusterItem(center, "S800", "", 0, 0));
        // Once an 801st station is added, the same call throws LocationException instead of
        // returning a list.
        assertThrows(LocationException.class, () -> around.buildSortedNearbyList(0, tiles));
    }
}
