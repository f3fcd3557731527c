// Stand-in for android-maps-extensions' GridClusteringStrategy: at the camera's zoom the world is cut into grid
// cells; the markers of one cluster group that share a cell, at least minMarkersCount of them, are hidden and one
// cluster marker with the icon of the settings' provider shows at their centre. Markers of group -1 always show.
package mapimpl;

import com.androidmapsextensions.impl.ClusterRefresher;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import clustering.ClusterConfig;
import clustering.ClusterEntry;
import clustering.ClusterListener;
import marker.IconOptions;

public final class ClusterAlgorithm implements ClusteringStrategy {
    private final ClusterConfig config;
    private final MapProvider map;
    private final ArrayList<ManagedMarker> markers;
    private final ArrayList<Marker> clusterMarkers = new ArrayList<>();

    public ClusterAlgorithm(ClusterConfig config, ClusterListener listener, MapProvider map, ArrayList markers, ClusterRefresher refresher) {
        this.config = config;
        this.map = map;
        this.markers = new ArrayList<>(markers);
        onCameraChange(map.getCameraPosition());
    }

    private static String cell(ManagedMarker marker, int zoom) {
        // The cell is a fixed 360/2^(zoom+2) degrees wide here (22.5 at zoom 2), whereas the
        // library sizes its grid from the settings' cluster size.
        double size = 360.0 / Math.pow(2, zoom + 2);
        LatLng p = marker.getPosition();
        return marker.clusterGroup + ":" + (long) Math.floor((p.longitude + 180) / size) + ":" + (long) Math.floor((p.latitude + 90) / size);
    }

    private Map<String, List<ManagedMarker>> cells(int zoom) {
        Map<String, List<ManagedMarker>> cells = new LinkedHashMap<>();
        for (ManagedMarker marker : markers) {
            if (marker.clusterGroup >= 0 && marker.visible) cells.computeIfAbsent(cell(marker, zoom), k -> new ArrayList<>()).add(marker);
        }
        return cells;
    }

    @Override
    public void onCameraChange(CameraPosition position) {
        for (Marker cluster : clusterMarkers) cluster.remove();
        clusterMarkers.clear();
        for (ManagedMarker marker : markers) marker.show(true);
        for (List<ManagedMarker> members : cells((int) Math.floor(position.zoom)).values()) {
            if (members.size() < config.minMarkersCount) continue;
            double lat = 0, lng = 0;
            ArrayList<Marker> real = new ArrayList<>();
            for (ManagedMarker member : members) {
                member.show(false);
                lat += member.getPosition().latitude;
                lng += member.getPosition().longitude;
                real.add(member.real);
            }
            MarkerOptions options = new MarkerOptions().position(new LatLng(lat / members.size(), lng / members.size()));
            if (config.iconProvider != null) {
                IconOptions icon = config.iconProvider.getClusterIcon(real);
                options.icon = icon.icon;
                options.anchorU = icon.anchorU;
                options.anchorV = icon.anchorV;
            }
            clusterMarkers.add(map.addMarker(options));
        }
    }

    @Override
    public float minNotClusteredZoom(ClusterEntry entry) {
        ManagedMarker marker = (ManagedMarker) entry;
        for (int zoom = 0; zoom < 21; zoom++) {
            List<ManagedMarker> cellMates = cells(zoom).get(cell(marker, zoom));
            if (cellMates == null || cellMates.size() < config.minMarkersCount) return zoom;
        }
        return 21f;
    }

    @Override
    public void add(ManagedMarker marker) {
        markers.add(marker);
        onCameraChange(map.getCameraPosition());
    }

    @Override
    public void remove(ManagedMarker marker) {
        markers.remove(marker);
        onCameraChange(map.getCameraPosition());
    }

    @Override
    public void cleanup() {
        for (Marker cluster : clusterMarkers) cluster.remove();
        clusterMarkers.clear();
        for (ManagedMarker marker : markers) marker.show(true);
    }

    @Override
    public void clearItems() {
        markers.clear();
        clusterMarkers.clear();
    }
}
