// Stand-in for com.google.android.gms.maps.model.StampStyle.
package com.google.android.gms.maps.model;

public class StampStyle {
    protected StampStyle(BitmapDescriptor stamp) {
    }
}
