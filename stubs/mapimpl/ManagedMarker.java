// Stand-in for android-maps-extensions' DelegatingMarker: a Maps SDK marker that the strategy may hide while it is
// part of a cluster.
package mapimpl;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import clustering.ClusterEntry;

public final class ManagedMarker implements ClusterEntry {
    public final ClusterManagerImpl map;
    public final Marker real;
    public final int clusterGroup;
    public final Object data;
    public boolean visible = true;

    public ManagedMarker(ClusterManagerImpl map, Marker real, int clusterGroup, Object data) {
        this.map = map;
        this.real = real;
        this.clusterGroup = clusterGroup;
        this.data = data;
    }

    /** shown unless clustered */
    void show(boolean shown) {
        real.setVisible(visible && shown);
    }

    @Override
    public LatLng getPosition() {
        return real.getPosition();
    }

    @Override
    public boolean isInfoWindowShown() {
        return real.isInfoWindowShown();
    }

    @Override
    public void showInfoWindow() {
        real.showInfoWindow();
    }

    @Override
    public void hideInfoWindow() {
        real.hideInfoWindow();
    }

    @Override
    public void remove() {
        map.removeMarker(this);
    }

    @Override
    public int getZoomLevel() {
        return clusterGroup;
    }
}
