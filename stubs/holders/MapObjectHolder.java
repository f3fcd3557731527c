// Stand-in for two android-maps-extensions classes the shrunk build merged: NoClusteringStrategy (every marker
// shows) and its PolylineOptions (options, filled by addPoints).
package holders;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

import clustering.ClusterEntry;
import clustering.ClusterListener;
import mapimpl.ClusteringStrategy;
import mapimpl.ManagedMarker;

public final class MapObjectHolder implements ClusteringStrategy {
    public final PolylineOptions options;
    private final ArrayList<ManagedMarker> markers;

    public MapObjectHolder(ClusterListener listener, ArrayList markers) {
        options = null;
        this.markers = new ArrayList<>(markers);
        for (ManagedMarker marker : this.markers) marker.real.setVisible(marker.visible);
    }

    public MapObjectHolder(int kind) {
        options = new PolylineOptions();
        markers = null;
    }

    public void addPoints(List<LatLng> points) {
        options.addAll(points);
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void clearItems() {
        markers.clear();
    }

    @Override
    public float minNotClusteredZoom(ClusterEntry marker) {
        return 0f;
    }

    @Override
    public void add(ManagedMarker marker) {
        markers.add(marker);
    }

    @Override
    public void remove(ManagedMarker marker) {
        markers.remove(marker);
    }

    @Override
    public void onCameraChange(CameraPosition position) {
    }
}
