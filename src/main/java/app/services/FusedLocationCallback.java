/*
 * One-shot location callback. On the first result, or on an availability report judged
 * unavailable, it stops its own updates and passes the newest location, or null, to the listener.
 */
package app.services;

import android.location.Location;
import android.util.Log;

import com.google.android.gms.internal.location.zzbi;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import java.util.List;

import d1.LocationUpdateListener;

public final class FusedLocationCallback extends LocationCallback {

    public final FusedLocationProviderClient client;
    public final LocationUpdateListener callback; 

    public FusedLocationCallback(zzbi client, LocationUpdateListener callback){
        this.client = client;
        this.callback = callback;
    } 

    @Override    
    public void onLocationAvailability(LocationAvailability info){
        final boolean isLocationAvailable = (info.f < 1000);
        Log.i("LordeRio-FusedLocClient", "onLocationAvailability; location available? " + isLocationAvailable);
        if (!isLocationAvailable){
            // Both callbacks call client.removeLocationUpdates(this) before notifying the listener.
            client.removeLocationUpdates(this);
            callback.onLocationChanged(null);
        }
    }

    @Override    
    public void onLocationResult(LocationResult result){
        final List<Location> l = result.getLocations();
        final int n = l.size();
        // The newest fix is the last list entry; an empty batch reports null, the same value the
        // listener gets when location is unavailable.
        final Location loc = (n == 0) ? null : l.get(n - 1);
        // Updates are removed before the listener runs, so the request ends after this result even
        // if the listener throws.
        client.removeLocationUpdates(this);
        callback.onLocationChanged(loc);
    }
}
