// Stand-in for com.google.android.gms.maps.CameraUpdateFactory (a = the factory delegate).
package com.google.android.gms.maps;

import com.google.android.gms.maps.internal.CameraMove;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.model.LatLng;

/**
 * Needs no initialisation, unlike the library, which throws until the Maps SDK is initialised.
 */
public final class CameraUpdateFactory {
    public static ICameraUpdateFactoryDelegate a = new CameraMove.Factory();

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate(new CameraMove(CameraMove.TARGET, target, 0f, null));
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(new CameraMove(CameraMove.TARGET_ZOOM, target, zoom, null));
    }
}
