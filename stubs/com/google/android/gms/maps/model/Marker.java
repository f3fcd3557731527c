// Stand-in for com.google.android.gms.maps.model.Marker: a marker on the map stand-in, with its info window state.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.internal.GoogleMapDelegateImpl;

public final class Marker {
    private final GoogleMapDelegateImpl map;
    private LatLng position;
    private final String title;
    private final String snippet;
    private BitmapDescriptor icon;
    public final float anchorU;
    public final float anchorV;
    private boolean visible = true;
    private Object tag;

    public Marker(GoogleMapDelegateImpl map, MarkerOptions options) {
        this.map = map;
        position = options.b;
        title = options.c;
        snippet = options.d;
        icon = options.f;
        anchorU = options.g;
        anchorV = options.h;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (!visible) hideInfoWindow();
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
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
