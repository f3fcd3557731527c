// Stand-in for Play services' location settings client (com.google.android.gms.internal.location.zzda): the check
// succeeds when location is on, otherwise it fails with a resolvable exception whose resolution opens the
// system location settings.
package com.google.android.gms.internal.location;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Unlike Play services, which checks each requested setting and whose resolution shows an in-app
 * dialog, this check ignores what the request asks for, completes with the request itself, and its
 * resolution opens the system location settings.
 */
public class zzda extends GoogleApi {
    public zzda(Context context, Activity activity, Api api, Api.ApiOptions options, GoogleApi.Settings settings) {
        super(context, activity, api, options, settings);
    }

    public void checkLocationSettings(LocationSettingsRequest request, TaskCompletionSource source) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager.isLocationEnabled() && zzbi.provider(manager) != null) {
            source.setResult(request);
            return;
        }
        PendingIntent resolution = PendingIntent.getActivity(context, 0,
                new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
        source.setException(new ResolvableApiException(new Status(6, "RESOLUTION_REQUIRED", resolution)));
    }
}
