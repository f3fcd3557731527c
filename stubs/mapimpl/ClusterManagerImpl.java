// Stand-in for android-maps-extensions' DelegatingGoogleMap (the extended map): markers go through the clustering
// strategy, each camera change re-clusters and then reaches cameraListener; the object managers hold the
// polylines and other shapes by their Maps SDK object.
package mapimpl;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import O0.s_2;
import clustering.ClusterStore;
import googlemaps.PolylineHolder;
import holders.MapObjectHolder;
import markers.MarkerCollectionState;
import options.MarkerOptionsBuilder;

public final class ClusterManagerImpl implements ClusterStore, GoogleMap.OnCameraChangeListener {
    public final Context context;
    public final MapWrapper mapWrapper;
    public final MarkerCollectionState markerState;
    public GoogleMap.OnCameraChangeListener cameraListener;
    public final s_2 markerCollection = new s_2();
    public final s_2 polygonCollection = new s_2();
    public final s_2 polylineCollection = new s_2();
    public final s_2 circleCollection = new s_2();

    public ClusterManagerImpl(GoogleMap map, Context context) {
        this.context = context;
        mapWrapper = new MapWrapper(map);
        markerState = new MarkerCollectionState(mapWrapper);
        map.a.setOnCameraChangeListener(this);
    }

    /** The my-location layer needs a location permission, as with the Maps SDK */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        mapWrapper.googleMap.a.setMyLocationEnabled(enabled);
    }

    public void moveCamera(CameraUpdate update) {
        mapWrapper.googleMap.a.moveCamera(update.a);
    }

    /** animateCamera: the stand-in arrives at once */
    public void updateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public UiSettings getUiSettings() {
        return new UiSettings(mapWrapper.googleMap.a.getUiSettings());
    }

    public PolylineHolder addPolyline(MapObjectHolder options) {
        Polyline polyline = mapWrapper.googleMap.a.addPolyline(options.options);
        PolylineHolder holder = new PolylineHolder(polyline);
        polylineCollection.d.put(polyline, holder);
        return holder;
    }

    public ManagedMarker addMarker(MarkerOptionsBuilder options) {
        Marker real = mapWrapper.addMarker(options.realOptions);
        ManagedMarker marker = new ManagedMarker(this, real, options.clusterGroup, options.tag);
        markerState.markerMap.put(real, marker);
        markerState.strategy.add(marker);
        return marker;
    }

    void removeMarker(ManagedMarker marker) {
        markerState.markerMap.remove(marker.real);
        markerState.strategy.remove(marker);
        marker.real.remove();
    }

    @Override
    public void onCameraChange(CameraPosition position) {
        markerState.strategy.onCameraChange(position);
        if (cameraListener != null) cameraListener.onCameraChange(position);
    }
}
