// Stand-in for android-maps-extensions' DynamicNoClusteringStrategy: the markers in visibleMarkers show; refresh
// shows them.
package mapext;

import com.google.android.gms.maps.model.CameraPosition;

import java.util.HashSet;

import clustering.ClusterEntry;
import mapimpl.ClusteringStrategy;
import mapimpl.ManagedMarker;

public final class SelectionHelper implements ClusteringStrategy {
    public HashSet visibleMarkers;
    public Object map;
    public Object listener;

    public void refresh() {
        for (Object marker : visibleMarkers) ((ManagedMarker) marker).real.setVisible(true);
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void clearItems() {
        visibleMarkers.clear();
    }

    @Override
    public float minNotClusteredZoom(ClusterEntry marker) {
        return 0f;
    }

    @Override
    public void add(ManagedMarker marker) {
        if (marker.visible) visibleMarkers.add(marker);
        marker.real.setVisible(marker.visible);
    }

    @Override
    public void remove(ManagedMarker marker) {
        visibleMarkers.remove(marker);
    }

    @Override
    public void onCameraChange(CameraPosition position) {
        refresh();
    }
}
