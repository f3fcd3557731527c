// Stand-in for com.google.android.gms.maps.model.StampStyle and its Builder base.
package com.google.android.gms.maps.model;

public class StampStyle {
    protected StampStyle(BitmapDescriptor stamp) {
    }

    public abstract static class Builder {
    }
}
