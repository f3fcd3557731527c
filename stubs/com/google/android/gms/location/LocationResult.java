// Stand-in for com.google.android.gms.location.LocationResult (b = the locations, oldest first).
package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

public final class LocationResult {
    public final List<Location> b;

    public LocationResult(List<Location> locations) {
        b = locations;
    }
}
