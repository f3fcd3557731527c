// Stand-in for com.google.android.gms.location.LocationAvailability (f below 1000 means available).
package com.google.android.gms.location;

public final class LocationAvailability {
    public final int f;

    public LocationAvailability(int status) {
        f = status;
    }
}
