// Stand-in for android-maps-extensions' DelegatingOnMarkerClickListener. The app's listener has no marker-click
// method, so a click is not taken and the map does its default (centre on the marker, show its info window).
package mapimpl;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

public final class MarkerClickAdapter implements GoogleMap.OnMarkerClickListener {
    public final ClusterManagerImpl map;
    public final Object listener;

    public MarkerClickAdapter(ClusterManagerImpl map, Object listener) {
        this.map = map;
        this.listener = listener;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
