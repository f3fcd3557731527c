// Stand-in for android-maps-extensions' ClusteringStrategy (minNotClusteredZoom = getMinZoomLevelNotClustered).
package mapimpl;

import com.google.android.gms.maps.model.CameraPosition;

import clustering.ClusterEntry;

public interface ClusteringStrategy {
    void cleanup();

    void clearItems();

    float minNotClusteredZoom(ClusterEntry marker);

    void add(ManagedMarker marker);

    void remove(ManagedMarker marker);

    void onCameraChange(CameraPosition position);
}
