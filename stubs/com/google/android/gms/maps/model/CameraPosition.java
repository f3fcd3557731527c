// Stand-in for com.google.android.gms.maps.model.CameraPosition (b = target, c = zoom).
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng b;
    public final float c;

    public CameraPosition(LatLng target, float zoom) {
        b = target;
        c = zoom;
    }

    @Override
    public String toString() {
        return "CameraPosition{target=" + b + ", zoom=" + c + "}";
    }
}
