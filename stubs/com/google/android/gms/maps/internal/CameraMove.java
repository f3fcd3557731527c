// A camera move of the map stand-in (what a CameraUpdate wraps): to a target, to a target and zoom, one zoom step
// in, or to fit bounds into the map view.
package com.google.android.gms.maps.internal;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Where the Maps SDK hands camera moves to its renderer, here apply works each move out in plain
 * Java.
 */
public final class CameraMove implements IObjectWrapper {
    public static final int TARGET = 0, TARGET_ZOOM = 1, ZOOM_IN = 2, BOUNDS = 3;
    public final int kind;
    public final LatLng target;
    public final float zoom;
    public final LatLngBounds bounds;

    public CameraMove(int kind, LatLng target, float zoom, LatLngBounds bounds) {
        this.kind = kind;
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
    }

    /** The camera after this move, for a map view of the given size in pixels */
    public CameraPosition apply(CameraPosition current, int width, int height) {
        switch (kind) {
            case TARGET:
                return new CameraPosition(target, current.zoom);
            case TARGET_ZOOM:
                return new CameraPosition(target, clamp(zoom));
            case ZOOM_IN:
                return new CameraPosition(current.target, clamp(current.zoom + 1f));
            default:
                double lngSpan = Math.max(1e-6, bounds.northeast.longitude - bounds.southwest.longitude);
                double latFraction = Math.max(1e-9, (mercator(bounds.northeast.latitude) - mercator(bounds.southwest.latitude)) / (2 * Math.PI));
                double zoomX = Math.log(width * 360.0 / (256.0 * lngSpan)) / Math.log(2);
                double zoomY = Math.log(height / 256.0 / latFraction) / Math.log(2);
                // The fit is rounded down to a whole zoom level, where the Maps SDK can settle on
                // a fractional one.
                return new CameraPosition(bounds.getCenter(), clamp((float) Math.floor(Math.min(zoomX, zoomY))));
        }
    }

    private static double mercator(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return Math.log((1 + sin) / (1 - sin)) / 2;
    }

    private static float clamp(float zoom) {
        return Math.max(2f, Math.min(21f, zoom));
    }

    public static final class Factory implements ICameraUpdateFactoryDelegate {
        @Override
        public IObjectWrapper zoomIn() {
            return new CameraMove(ZOOM_IN, null, 0f, null);
        }

        @Override
        public IObjectWrapper newLatLngBounds(LatLngBounds bounds) {
            return new CameraMove(BOUNDS, null, 0f, bounds);
        }
    }
}
