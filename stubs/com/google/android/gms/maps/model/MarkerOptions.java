// Stand-in for com.google.android.gms.maps.model.MarkerOptions under shrunk field names (b position, c title,
// d snippet, f icon, g/h anchor).
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    public LatLng b;
    public String c;
    public String d;
    public BitmapDescriptor f;
    public float g = 0.5f;
    public float h = 1.0f;

    public MarkerOptions position(LatLng position) {
        b = position;
        return this;
    }
}
