/*
 * Serves as MapManager's listener for several sources at once and keeps no state beyond the
 * activity it reads and writes. On success with permission already held, location requests start
 * at once. Without permission it asks through the activity's permissionLauncher, and
 * onActivityResult reads the resulting map of permissions to Booleans. On failure, a
 * ResolvableApiException that carries a resolution has it started for the user. Map clicks clear
 * the search marker, and the settings fragment's result is copied to the activity, saved and
 * applied to the map.
 */
package finder;

import O0.s_2;

import android.Manifest;
import android.app.PendingIntent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.RemoteException;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentResultListener;

import app.services.AppUtils;
import app.services.LocationHelper;
import app.settings.AppPrefs;

import lorderio.finder.lib.MapManager;
import lorderio.finder.lib.R;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import googlemaps.PolylineHolder;
import mapimpl.ClusterManagerImpl;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

public final class MapSetupCallbacks implements ActivityResultCallback, FragmentResultListener, GoogleMap.OnMapClickListener
        , OnSuccessListener, OnFailureListener
{

    public final MapManager mapManager;

    public MapSetupCallbacks(MapManager activity) {
        this.mapManager = activity;
    }

    @Override
    public void onActivityResult(Object isGranted) {
        MapManager activity = this.mapManager;

        String msg;
        Map results = (Map) isGranted;
        // Fine location is read first, and coarse only if fine was refused. requireNonNull throws
        // when the key being read is absent, so the map must hold each permission it is asked for.
        boolean granted = ((Boolean) Objects.requireNonNull(results.get(Manifest.permission.ACCESS_FINE_LOCATION))).equals(Boolean.TRUE);
        if (!granted) {
            granted = ((Boolean) Objects.requireNonNull(results.get(Manifest.permission.ACCESS_COARSE_LOCATION))).equals(Boolean.TRUE);
        }

        if (granted) {
            LocationHelper.requestLocation(activity, activity);
            msg = activity.getString(R.string.gps_enable);
        } else {
            msg = activity.getString(R.string.gps_unavailable);
            // Without a grant, the activity's onLocationChanged receives null and the toast says
            // location is unavailable.
            activity.onLocationChanged(null);
        }
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onMapClick(LatLng point) {
        MapManager activity = this.mapManager;
        if (activity.searchMarker != null) {
            activity.searchMarker.remove();
            // Clearing the reference keeps the next tap from calling remove on a marker that is
            // already gone.
            activity.searchMarker = null;
        }
    }

    @Override
    public void onFragmentResult(String requestCode, Bundle result) {
        MapManager activity = this.mapManager;
        // A result arriving while the activity is finishing is ignored.
        if (!activity.isFinishing()) {
            int rc = activity.getResources().getInteger(R.integer.RC_KEY_OK);
            // Only RC_KEY_OK applies. The five flags are then stored on the activity even when
            // clusterStore is null, but they are saved and pushed to the map only when it is set.
            if (result.getInt("KEY_RETURN_CODE") == rc) {
                activity.satellite = result.getBoolean("IS_SATELLITE");
                activity.trafficEnabled = result.getBoolean("IS_TRAFFIC");
                activity.myLocationEnabled = result.getBoolean("IS_MY_LOCATION");
                activity.routeView = result.getBoolean("IS_ROUTE_VIEW");
                activity.runStartAction = result.getBoolean("IS_RUN_START_ACTION");

                if (activity.clusterStore != null) {
                    AppPrefs.saveMapSettings(activity, activity.satellite, activity.trafficEnabled, activity.myLocationEnabled, activity.routeView, activity.runStartAction);

                    // map type 2 shows the satellite view, 1 the plain one
                    GoogleMap googleMap = ((ClusterManagerImpl) activity.clusterStore).mapWrapper.googleMap;
                    try {
                        googleMap.a.c2(activity.satellite ? 2 : 1);
                    } catch (RemoteException e) {
                        // Remote failures from the map calls in this block are rethrown unchecked
                        // as RuntimeRemoteException.
                        throw new RuntimeRemoteException(e);
                    }

                    GoogleMap trafficMap = ((ClusterManagerImpl) activity.clusterStore).mapWrapper.googleMap;
                    try {
                        trafficMap.a.S1(activity.trafficEnabled);
                    } catch (RemoteException e) {
                        throw new RuntimeRemoteException(e);
                    }

                    s_2 polylineStore = ((ClusterManagerImpl) activity.clusterStore).polylineCollection;
                    ArrayList overlays = new ArrayList(polylineStore.d.values());
                    // With no polylines nothing is resized; otherwise only the first value gets
                    // the new width. For example, density 2.0 gives 16 px with traffic and 8 px
                    // without.
                    if (!overlays.isEmpty()) {
                        // the route line is drawn wider while traffic is shown
                        float width = (activity.trafficEnabled ? 8.0f : 4.0f) * (activity.getResources().getDisplayMetrics().density);
                        Polyline polyline = ((PolylineHolder) overlays.get(0)).polyline;
                        try {
                            polyline.a.S(width);
                        } catch (RemoteException e) {
                            throw new RuntimeRemoteException(e);
                        }
                    }

                    // If enabling the location layer throws SecurityException, a toast reports
                    // location as unavailable and the settings applied above stay in place.
                    try {
                        ((ClusterManagerImpl) activity.clusterStore).setMyLocationEnabled(activity.myLocationEnabled);
                    } catch (SecurityException se) {
                        Toast.makeText(activity, activity.getString(R.string.gps_unavailable), Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(Exception e) {
        // Code 10 is the request code under which the resolution's result comes back to the
        // activity.
        final int REQUEST_CHECK_SETTINGS = 10;
        MapManager activity = this.mapManager;

        if (e instanceof ResolvableApiException) {
            try {
                PendingIntent resolution = ((ResolvableApiException) e).b.d;
                // Without a resolution intent, or when sending it fails, the failure is dropped.
                if (resolution != null) {
                    activity.startIntentSenderForResult(resolution.getIntentSender(), REQUEST_CHECK_SETTINGS, null, 0, 0, 0);
                }
            } catch (IntentSender.SendIntentException ex) {} // Ignore the error.
        }
    }

    @Override
    public void onSuccess(Object locationSettingsResponse) {
        MapManager activity = this.mapManager;
        // Otherwise both fine and coarse permissions are requested, matching the two keys
        // onActivityResult reads.
        if (AppUtils.hasLocationPermission(activity)) {
            LocationHelper.requestLocation(activity, activity);
        } else {
            String[] loc_Permission = new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };
            activity.permissionLauncher.a(loc_Permission);
        }
    }

}
