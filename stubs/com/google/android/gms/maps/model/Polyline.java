// Stand-in for com.google.android.gms.maps.model.Polyline; its delegate a holds the line (S = setWidth).
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polyline {
    public final Delegate a;

    public Polyline(PolylineOptions options) {
        a = new Delegate(options);
    }

    public static final class Delegate {
        public final List<LatLng> points;
        public float width;
        public final int color;

        Delegate(PolylineOptions options) {
            points = options.points;
            width = options.width;
            color = options.color;
        }

        public void S(float width) throws android.os.RemoteException {
            this.width = width;
        }
    }
}
