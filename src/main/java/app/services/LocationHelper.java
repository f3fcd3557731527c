/*
 * Starts a one-off location request. It checks permission, then confirms through a provider that
 * location is switched on, then issues a call through a Play services API client. That client's
 * success and failure listeners forward the outcome to the given LocationUpdateListener. Missing
 * permission shows a toast and returns without calling the listener, while a disabled provider
 * calls it with null.
 */
package app.services;

import android.app.Activity;
import android.content.Context;
import android.location.Criteria;
import android.location.LocationManager;
import android.util.Log;
import android.widget.Toast;

import app.callbacks.MultiCallback;
import app.listeners.LocationFailureListener;
import app.remote.LocationCalls;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.internal.location.zzbi;

import d1.LocationUpdateListener;
import lorderio.finder.lib.R;

public abstract class LocationHelper {

    public static void requestLocation(Activity activity, LocationUpdateListener callback){
        if (!AppUtils.hasLocationPermission(activity)){
            String lMsg = activity.getString(R.string.location_permission_missing);
            Log.e("LordeRio-FusedLocClient", lMsg);
            Toast.makeText(activity, lMsg, Toast.LENGTH_LONG).show();
            return;
        }
    
        String bestAvailableProvider;
        final LocationManager locationmanager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);

        // From API 31 the platform fused provider name is used; earlier levels ask for the best
        // enabled fine-accuracy provider, which may be null.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S){ // Android 12+

            bestAvailableProvider = LocationManager.FUSED_PROVIDER; // "fused"

        } else { // below Android 12

            final Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            bestAvailableProvider = locationmanager.getBestProvider(criteria, true);
        }

        // The null test comes first so that isProviderEnabled is never called with a null name.
        if (bestAvailableProvider == null || !locationmanager.isProviderEnabled(bestAvailableProvider)){
            Log.e("LordeRio-FusedLocClient", bestAvailableProvider + "Location Provider is disabled");
            // Location is disabled
            callback.onLocationChanged(null);
            return;
        }
    
        // Location is enabled
        final GoogleApi client = new zzbi(activity, activity, zzbi.i, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
        final TaskApiCall.Builder builder = new TaskApiCall.Builder<>(0);
        builder.b = true;
        builder.a = LocationCalls.locationCall;
        builder.d = 2414;
        // MultiCallback receives both the listener and this client; the success listener is tied
        // to the activity, the failure listener is not.
        client.e(0, builder.a())
            .addOnSuccessListener(activity, new MultiCallback(callback, client))
            .addOnFailureListener(new LocationFailureListener(callback));
    }
}
