package app.directions;

import com.google.android.gms.maps.model.LatLng;

/**
 * POJO that represents a section of the route from source to destination, within the legs array.
 * A Leg is a section of the route from one waypoint to another.
 */
public final class
RouteLeg {
    
    /**
     * Kilometres and seconds as passed by DirectionsRoute, which divides the API's metres by 1000.
     */
    public final double distance;
    public final LatLng startLocation, endLocation;
    public final int duration;
    public final String startAddress,endAddress;
    
    public RouteLeg(final double dist, final int durn, final LatLng start, final String startAddr,
             final LatLng end, final String endAddr) {
        distance= dist;
        duration= durn;
        startLocation= start;
        startAddress= startAddr;
        endLocation= end;
        endAddress= endAddr;
    }
}
