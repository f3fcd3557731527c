// Stand-in for com.google.android.gms.maps.GoogleMap; a is its delegate (the map stand-in).
package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public final class GoogleMap {
    public final IGoogleMapDelegate a;

    public GoogleMap(IGoogleMapDelegate delegate) {
        a = delegate;
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }
}
