/*
 * Records one planned stop: the vertex reached, the segment index before it, its position along
 * the route and a tolerance.
 */
package app.route;

import com.google.android.gms.maps.model.LatLng;

public final class RefuelStop {
    public final LatLng point;
    public final int segmentIndex;
    public final double position;
    public final double tolerance;

    public RefuelStop(
            final LatLng point,
            final int segmentIndex,
            final double restIndex,
            final double restRange,
            final double tolerance
    ) {
        this.point = point;
        this.segmentIndex = segmentIndex;
        // position is the starting position plus the distance covered, for example 1000.0 + 250.0
        // gives 1250.0.
        position = restIndex + restRange;
        this.tolerance = tolerance;
    }
}
