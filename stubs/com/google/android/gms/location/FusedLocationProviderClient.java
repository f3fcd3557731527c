// Stand-in for com.google.android.gms.location.FusedLocationProviderClient.
package com.google.android.gms.location;

import android.os.Looper;

import com.google.android.gms.tasks.Task;

/**
 * Tasks here are raw, where the library's are Task<Void>.
 */
public interface FusedLocationProviderClient {
    Task requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper);

    Task removeLocationUpdates(LocationCallback callback);
}
