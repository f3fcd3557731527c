// Stand-in for com.google.android.gms.maps.model.Marker: a marker on the map stand-in, with its info window state.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.internal.GoogleMapDelegateImpl;

public final class Marker {
    private final GoogleMapDelegateImpl map;
    private final LatLng position;
    private boolean visible = true;

    public Marker(GoogleMapDelegateImpl map, MarkerOptions options) {
        this.map = map;
        position = options.position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) hideInfoWindow();
    }

    /** Shows this marker's info window (and hides any other) when it is on the map and visible */
    public void showInfoWindow() {
        if (visible && map.markers.contains(this)) map.infoWindowMarker = this;
    }

    public void hideInfoWindow() {
        if (map.infoWindowMarker == this) map.infoWindowMarker = null;
    }

    public boolean isInfoWindowShown() {
        return map.infoWindowMarker == this;
    }

    public void remove() {
        hideInfoWindow();
        map.markers.remove(this);
    }
}
