// Stand-in for the Maps SDK's marker-click listener wrapper under its shrunk name.
package com.google.android.gms.maps;

public final class a_2 {
    public final GoogleMap.OnMarkerClickListener listener;

    public a_2(GoogleMap.OnMarkerClickListener listener) {
        this.listener = listener;
    }
}
