// Stand-in for com.google.android.gms.maps.model.MarkerOptions with its properties as fields (position, title, snippet, icon,
// anchorU, anchorV).
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    public LatLng position;
    public String title;
    public String snippet;
    public BitmapDescriptor icon;
    public float anchorU = 0.5f;
    public float anchorV = 1.0f;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }
}
