/*
 * Process-wide static state shared across screens: station and marker lists, route data and layer
 * arrays.
 */
package finder;

import android.app.Application;

import route.RouteData;

import geo.cluster.StationBounds;

import java.util.ArrayList;
import java.util.List;

public abstract class FinderApp extends Application {

    public static ArrayList stations;
    public static RouteData routeData;
    public static StationBounds[] mapLayers;
    public static StationBounds[] routeLayers;
    public static ArrayList routeMarkers;
    public static List stationMarkers;

    /**
     * Labels of the download screen's fuel spinner, whose selected position is the fuel type
     * index.
     */
    public static final String[] tags = {"Lpg", "Cng"};
    public static final int[] modeIds = {0, 1};

}
