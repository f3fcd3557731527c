// Stand-in for android-maps-extensions' Marker (getZoomLevel = getClusterGroup, -1 = never clustered).
package clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterEntry {
    LatLng getPosition();

    boolean isInfoWindowShown();

    void showInfoWindow();

    void hideInfoWindow();

    void remove();

    int getZoomLevel();
}
