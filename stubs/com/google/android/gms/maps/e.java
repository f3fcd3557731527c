// Stand-in for the Maps SDK's map-click listener wrapper under its shrunk name.
package com.google.android.gms.maps;

public final class e {
    public final GoogleMap.OnMapClickListener listener;

    public e(GoogleMap.OnMapClickListener listener) {
        this.listener = listener;
    }
}
