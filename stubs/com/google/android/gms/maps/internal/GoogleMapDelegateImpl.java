// The map stand-in behind GoogleMap (a renderer is not rebuilt here): a plain view whose colour shows the map
// type, and the map's state that the app sets and reads — camera, map type, traffic, my-location layer, markers
// with their info window, polylines and listeners. click/clickMarker are what a tap on the map does.
package com.google.android.gms.maps.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.a_2;
import com.google.android.gms.maps.e;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;

import mapsdk.MapReadyCallbackStub;

/**
 * A plain coloured View stands in for the rendered map: nothing is drawn for tiles, markers,
 * polylines or the location layer; they are only kept as state for the app and tests to read.
 */
public final class GoogleMapDelegateImpl implements IGoogleMapDelegate, IMapFragmentDelegate, IUiSettingsDelegate {
    public final View view;
    public final GoogleMap googleMap = new GoogleMap(this);
    public final ArrayList<Marker> markers = new ArrayList<>();
    public final ArrayList<Polyline> polylines = new ArrayList<>();
    public Marker infoWindowMarker;
    public int mapType = 1;
    public boolean trafficEnabled;
    public boolean myLocationEnabled;
    public CameraPosition camera = new CameraPosition(new LatLng(50.0, 10.0), 4f);
    public GoogleMap.OnMarkerClickListener markerClickListener;
    public GoogleMap.OnMapClickListener mapClickListener;
    public GoogleMap.OnCameraChangeListener cameraChangeListener;

    public GoogleMapDelegateImpl(Context context) {
        view = new View(context);
        showMapType();
    }

    private void showMapType() {
        view.setBackgroundColor(mapType == 2 ? 0xFF2F4F2F : 0xFFE8E4D8);
    }

    @Override
    public void H1() {
    }

    @Override
    public void Y1() {
    }

    @Override
    public void S1(boolean trafficEnabled) {
        this.trafficEnabled = trafficEnabled;
    }

    @Override
    public void c2(int mapType) {
        this.mapType = mapType;
        showMapType();
    }

    @Override
    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    @Override
    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    @Override
    public void setOnMarkerClickListener(a_2 markerClickListener) {
        this.markerClickListener = markerClickListener == null ? null : markerClickListener.listener;
    }

    @Override
    public void setOnMapClickListener(e mapClickListener) {
        this.mapClickListener = mapClickListener == null ? null : mapClickListener.listener;
    }

    @Override
    public void clear() {
        markers.clear();
        polylines.clear();
        infoWindowMarker = null;
    }

    @Override
    public void setMyLocationEnabled(boolean enabled) {
        // No location permission is checked, where the Maps SDK throws a SecurityException without
        // one.
        myLocationEnabled = enabled;
    }

    @Override
    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    @Override
    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options);
        polylines.add(polyline);
        return polyline;
    }

    @Override
    public void moveCamera(IObjectWrapper update) {
        // Before layout a 480 by 800 view is assumed, so a bounds fit still succeeds, where the
        // Maps SDK throws for one on a map of size zero.
        int width = view.getWidth() > 0 ? view.getWidth() : 480;
        int height = view.getHeight() > 0 ? view.getHeight() : 800;
        camera = ((CameraMove) update).apply(camera, width, height);
        if (cameraChangeListener != null) cameraChangeListener.onCameraChange(camera);
    }

    @Override
    public CameraPosition getCameraPosition() {
        return camera;
    }

    @Override
    public void setOnCameraChangeListener(GoogleMap.OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    @Override
    public IUiSettingsDelegate getUiSettings() {
        return this;
    }

    @Override
    public void w2() {
    }

    @Override
    public void i4() {
    }

    /** getMapAsync: the callback gets the map on the main thread */
    @Override
    public void getMapAsync(final MapReadyCallbackStub callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.callback.onMapReady(googleMap));
    }

    /** A tap on the map outside the markers */
    public void click(LatLng point) {
        infoWindowMarker = null;
        if (mapClickListener != null) mapClickListener.onMapClick(point);
    }

    /** A tap on a marker: unless the listener takes it, the camera centres on it and its info window shows */
    public void clickMarker(Marker marker) {
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) return;
        moveCamera(new CameraMove(CameraMove.TARGET, marker.getPosition(), 0f, null));
        marker.showInfoWindow();
    }
}
