/*
 * Plans refuel stops along a route and then matches locations only near them. The constructor
 * walks from the start, placing each stop where the covered distance first exceeds the remaining
 * range. It continues from that stop with a range based on endFuelLevel until position plus range
 * reaches totalLength. A final stop ten before the end may also be added. match accepts a location
 * only if it lies near a stop and the route position from RouteMatcher.match falls within that
 * stop's tolerance of its position.
 */
package app.route;

import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import geo.GeoUtils;

import java.util.ArrayList;
import java.util.List;

import text.LogMessageBuilder;

import route.RouteData;

public final class StopFilter extends RouteMatcher {
    public final ArrayList stops;

    public StopFilter(
            final RouteData routeData,
            final double tolerance,
            final double startFuelLevel,
            final double endFuelLevel) throws Exception {
        super(routeData, tolerance);
        final ArrayList routePoints = this.points;
        final ArrayList stops = new ArrayList(10);
        double startGasLevel;
        // Example: a startFuelLevel of 10 gives a reserve of 5 and a range of 5. Above 20.1, the
        // reserve follows an exponential curve that stays below 30.
        if (startFuelLevel < 20.1) {
            startGasLevel = startFuelLevel * 0.5;
        } else {
            startGasLevel = (1.0 - Math.exp(startFuelLevel * -0.170 / 30.0)) * 30.0;
        }
        double restRange = startFuelLevel - startGasLevel;
        double restIndex = 0.0;
        int j = 0;
        int stopNumber = 0;
        while (true) {
            final RefuelStop stop = findStop(routePoints, restIndex, j, restRange, startGasLevel);
            stops.add(stop);
            // restIndex is 0.0 before the first stop, so the switch to endFuelLevel values takes
            // effect once the first stop is placed.
            if (restIndex <= 0.0) {
                // every stop after the first one is based on the end fuel level
                startGasLevel = (1.0 - Math.exp(endFuelLevel * -0.170 / 30.0)) * 30.0;
                restRange = endFuelLevel;
            }
            restIndex = stop.position;
            j = stop.segmentIndex;
            // The loop ends once the next range would reach or pass totalLength.
            if (!(restIndex + restRange < totalLength)) {
                break;
            }
            ++stopNumber;
        }
        // A last stop is added when the reserve from the last position falls short of totalLength
        // - 10. It is placed totalLength - restIndex - 10 further on, with tolerance 10.
        if (restIndex + startGasLevel < totalLength - 10.0) {
            final RefuelStop lastStop = findStop(routePoints, restIndex,
                    j, totalLength - restIndex - 10.0, 10.0);
            stops.add(lastStop);
            Log.i("LordeRio-StopFilter", LogMessageBuilder.build(stopNumber + 2, "stop number= ",
                    ", distance refuel stop center= ").append(lastStop.position).toString());
        }
        stops.trimToSize();
        this.stops = stops;
    }

    /**
     * Walks the vertices from segmentIndex, keeping a running sum of segment lengths. The first
     * vertex whose total exceeds distance becomes the stop, and its position is start plus the sum
     * before that segment. Example: with segment lengths 100 and 200 and a distance of 250, the
     * stop is the vertex two steps on, with segmentIndex one past the start and position start +
     * 100. Throws with start as the message if the route ends first.
     */
    public static RefuelStop findStop(final List points, final double start, int segmentIndex,
                                      final double distance, final double area) throws Exception {
        LatLng currentPoint = (LatLng) points.get(segmentIndex);
        final int lastIndex = points.size() - 1;
        double distanceCovered = 0.0;
        while (segmentIndex < lastIndex) {
            final LatLng next = (LatLng) points.get(segmentIndex + 1);
            final double distanceTotal = GeoUtils.distance(currentPoint, next) + distanceCovered;
            if (distanceTotal > distance)
                return new RefuelStop(next, segmentIndex, start, distanceCovered, area);
            distanceCovered = distanceTotal;
            currentPoint = next;
            ++segmentIndex;
        }
        throw new Exception(String.valueOf(start));
    }

    @Override
    public final MatchResult match(final LatLng point) {
        final int stopsSize = stops.size();
        int stopIndex = -1;
        for (int i = 0; i < stopsSize; ++i) {
            final RefuelStop stop = (RefuelStop) stops.get(i);
            // The search radius is the larger of the two tolerances times 1.4142, and the first
            // stop within it is used.
            if (GeoUtils.distance(point, stop.point) <= Math.max(stop.tolerance, tolerance) * 1.4142) {
                stopIndex = i;
                break;
            }
        }
        if (stopIndex > -1) {
            final MatchResult super_result = super.match(point);
            if (super_result != null) {
                final RefuelStop matchedStop = (RefuelStop) stops.get(stopIndex);
                final double stopPosition = matchedStop.position;
                final double stopTolerance = matchedStop.tolerance;
                final double distance = super_result.distance;
                // Example: a position of 1250 and a tolerance of 30 accept route distances from
                // 1220 to 1280. A null route result passes through as null.
                if (distance > stopPosition + stopTolerance ||
                        distance < stopPosition - stopTolerance) return null;
            }
            return super_result;
        }
        return null;
    }
}
