/*
 * Serves as four unrelated callbacks, and what target and extra hold depends on which one runs:
 * StartView and ConsentInformation for the consent update, FragmentStations and a Context for the
 * save-file result, two Strings for apply, and a LocationUpdateListener with a
 * FusedLocationProviderClient for the location result. Every method casts the fields, so an
 * instance built for one role throws ClassCastException if used for another.
 */
package app.callbacks;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.location.Location;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import app.lanverel.GasFileUtils;
import app.services.AppUtils;
import app.services.FusedLocationCallback;

import lorderio.finder.R;
import lorderio.finder.StartView;
import lorderio.finder.lib.fragments.FragmentStations;

import com.applovin.impl.ql;
import com.applovin.impl.sdk.ad.AppLovinAdImpl;
import com.google.android.gms.internal.location.zzbi;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import functions.ValueMapper;

import java.io.IOException;

import d1.LocationUpdateListener;

public final class MultiCallback implements ConsentInformation.OnConsentInfoUpdateSuccessListener, ActivityResultCallback, OnSuccessListener, ValueMapper {
    public final Object target;
    public final Object extra;

    public MultiCallback(final Object target, final Object extra) {
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        final StartView activity = (StartView)this.target;
        // The listener gets the same ConsentInformation so it can check after dismissal whether
        // ads may be requested.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentFormListener(activity, (ConsentInformation)this.extra));
    }

    //receives the Uri chosen by the user for the new file; it is written only after that confirmation
    @Override
    public void onActivityResult(Object o) {
        final Uri uri = (Uri) o;
        FragmentStations fragmentStations = (FragmentStations) target;
        final String msg;
        if (uri != null) {
            try {
                ContentResolver resolver = fragmentStations.Y().getContentResolver();
                // The cursor only supplies the display name for the message; with no cursor or no
                // row, fName stays null and the message ends in the text null.
                Cursor cursor = resolver.query(uri, null, null, null, null, null);
                String fName = null;
                if (cursor != null && cursor.moveToFirst()) {
                    //the display name of the file behind the SAF uri
                    int fNameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    fName = cursor.getString(fNameIndex);
                }
                if (cursor != null) cursor.close();
                String fContent = AppUtils.decompress(fragmentStations.stationsData);
                GasFileUtils.writeTextToUri(fragmentStations.Y(), uri, fContent);
                //remember the last used url in SharedPrefs
                Context context = fragmentStations.Z();
                String fileUri = uri.toString();
                // The preference is stored only after the write succeeded; apply saves it in the
                // background without waiting.
                SharedPreferences.Editor editor = context.getSharedPreferences("FileFolderPrefs", Context.MODE_PRIVATE).edit();
                editor.putString("LAST_USED_URL", fileUri);
                editor.apply();
                msg = fragmentStations.w(R.string.saveSuccess) + fName;
            }
            catch(IOException e) {
                //writing the file failed
                String message = e.getMessage();
                // an IOException without message would make Log.e throw
                if (message == null) message = e.toString();
                Log.e("LordeRio-FragmentStations", message);
                // On failure no toast is shown and the last used url is left unchanged.
                return;
            }
        } else {
            //cancelled
            msg = fragmentStations.w(R.string.saveCancel);
        }
        // Reached on success and on cancel, so both show the message as a long toast and log it.
        Context appContext = (Context) extra;
        Toast.makeText(appContext, msg,Toast.LENGTH_LONG).show();
        Log.i("LordeRio-FragmentStations", msg);
    }

    //builds the AppLovin ad from the two stored strings and the given data
    @Override
    public Object apply(Object o) {
        // Any argument that is not a ql throws ClassCastException before the ad is built.
        final ql ve = (ql) o;
        return AppLovinAdImpl.b((String) target, (String) extra, ve);
    }

    /**
     * Receives the location delivered by the FusedLocationProviderClient.
     * A valid location is handed to the listener; when none is available,
     * location updates are requested on the main looper instead.
     */
    @Override
    public void onSuccess(Object o) {
        final Location location = (Location) o;
        LocationUpdateListener locationListener = (LocationUpdateListener) target;
        if (location != null) {
            locationListener.onLocationChanged(location);
        }
        else {
            // Without a last known location, updates are requested instead; FusedLocationCallback
            // is given the client, cast to zzbi, and the listener.
            FusedLocationProviderClient flp = (FusedLocationProviderClient) extra;
            FusedLocationCallback locationCallback = new FusedLocationCallback((zzbi) flp, locationListener);
            // Priority code 102 and a 4000 ms interval; the next three lines set further builder
            // values before build.
            LocationRequest.Builder builder = new LocationRequest.Builder(102, 4000L);
            builder.e = 8000L;
            builder.c = 500L;
            builder.b(6000L);
            // Updates are delivered on the main looper, so the listener runs on the UI thread.
            flp.requestLocationUpdates(builder.build(), locationCallback, Looper.getMainLooper());
        }
    }
}
