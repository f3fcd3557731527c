// Stand-in for android-maps-extensions' polyline wrapper (DelegatingPolyline).
package googlemaps;

import com.google.android.gms.maps.model.Polyline;

public final class PolylineHolder {
    public final Polyline polyline;

    public PolylineHolder(Polyline polyline) {
        this.polyline = polyline;
    }
}
