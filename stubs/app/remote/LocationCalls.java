// Stand-in for Play services' getLastLocation remote call (app.remote.LocationCalls.locationCall): the newest last
// known location of the enabled providers of the platform LocationManager, or null.
package app.remote;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.RemoteCall;

public final class LocationCalls {
    public static final RemoteCall locationCall = (client, source) -> {
        LocationManager manager = (LocationManager) ((GoogleApi) client).context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) newest = location;
        }
        source.setResult(newest);
    };
}
