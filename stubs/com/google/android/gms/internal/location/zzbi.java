// Stand-in for Play services' fused location client (com.google.android.gms.internal.location.zzbi): updates come
// from the platform LocationManager (so Robolectric's shadow can feed it), from the fused provider when there is
// one, else from the best enabled provider.
package com.google.android.gms.internal.location;

import android.app.Activity;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Unlike Play services' fused client, which works locations out inside Google Play services and
 * honours the request's priority and interval, updates here come from the platform LocationManager
 * and only the request's minimum update interval is used, with no minimum distance.
 */
public class zzbi extends GoogleApi implements FusedLocationProviderClient {
    public static final Api i = LocationServices.API;
    private static final Map<LocationCallback, LocationListener> LISTENERS = new HashMap<>();

    public zzbi(Context context, Activity activity, Api api, Api.ApiOptions options, Settings settings) {
        super(context, activity, api, options, settings);
    }

    static String provider(LocationManager manager) {
        if (manager.getAllProviders().contains(LocationManager.FUSED_PROVIDER) && manager.isProviderEnabled(LocationManager.FUSED_PROVIDER))
            return LocationManager.FUSED_PROVIDER;
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        return manager.getBestProvider(criteria, true);
    }

    @Override
    public Task requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = provider(manager);
        if (provider == null) {
            callback.onLocationAvailability(new LocationAvailability(1000));
            return Tasks.forResult(null);
        }
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.onLocationResult(new LocationResult(Collections.singletonList(location)));
            }

            @Override
            public void onProviderDisabled(String disabled) {
                callback.onLocationAvailability(new LocationAvailability(1000));
            }
        };
        synchronized (LISTENERS) {
            LISTENERS.put(callback, listener);
        }
        manager.requestLocationUpdates(provider, request.minUpdateIntervalMillis, 0f, listener, looper);
        return Tasks.forResult(null);
    }

    @Override
    public Task removeLocationUpdates(LocationCallback callback) {
        LocationListener listener;
        synchronized (LISTENERS) {
            listener = LISTENERS.remove(callback);
        }
        if (listener != null) ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(listener);
        return Tasks.forResult(null);
    }
}
