/*
 * Matches a location against a circle of radius metres-or-units around center, returning its
 * distance from the center.
 */
package app.route;

import com.google.android.gms.maps.model.LatLng;

import compat.ViewCompatHelper;

import geo.GeoUtils;
import geo.cluster.GeoBounds;

public final class PointMatcher extends ViewCompatHelper {

    public final LatLng center;
    public final double radius;
    public final GeoBounds bounds;

    public PointMatcher(final LatLng center, final double radius) {
        super(0);
        this.radius = radius;
        this.center = center;
        // bounds is the center box grown by radius, used as a quick test before the exact distance
        // is computed.
        bounds = new GeoBounds(new GeoBounds(center, center), radius);
    }

    @Override
    public final MatchResult match(final LatLng point) {
        if (bounds.contains(point)) {
            final double distance = GeoUtils.distance(point, center);
            if (distance <= radius) {
                // A point hit always carries offset -1.0 and side 3, unlike route hits, whose side
                // is 1 or 2.
                return new MatchResult(distance, -1.0, 3);
            }
        }
        return null;
    }
}
