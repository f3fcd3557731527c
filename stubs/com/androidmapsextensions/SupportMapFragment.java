// Stand-in for com.androidmapsextensions.SupportMapFragment (b0 = its map holder).
package com.androidmapsextensions;

import mapext.MapFragmentHolder;

public class SupportMapFragment extends com.google.android.gms.maps.SupportMapFragment {
    public final MapFragmentHolder b0 = new MapFragmentHolder(this);
}
