package app.listeners;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentResultListener;

import app.lanverel.GasFileUtils;
import app.services.AppUtils;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import d1.LocationUpdateListener;

import java.io.IOException;

import lorderio.finder.StartView;
import lorderio.finder.lib.ImportStationsView;
import lorderio.finder.lib.R;
import lorderio.finder.lib.fragments.FragmentRoute;

import text.LogMessageBuilder;

/**
 * One object for four callbacks; target decides which: StartView (consent information failed),
 * ImportStationsView (the document picked), FragmentRoute (the waypoints dialog's result), a
 * location listener (the location request failed).
 */
public final class LocationFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener,
        ActivityResultCallback, FragmentResultListener, OnFailureListener {
    public final Object target;

    public LocationFailureListener(final Object target) {
        this.target = target;
    }

    /** Without consent information the start goes on. */
    @Override
    public void onConsentInfoUpdateFailure(final FormError error) {
        final StartView activity = (StartView) target;
        Log.e("LordeRio-StartView", "---requestConsentInfoUpdate failed: " + error.getErrorCode() + ": " + error.getMessage());
        if (!activity.adsInitStarted.getAndSet(true)) {
            activity.initializeAds();
        }
    }

    /** Shows the picked HTML file and keeps it compressed for a recreation; null: nothing was picked. */
    @Override
    public void onActivityResult(final Object result) {
        final Uri uri = (Uri) result;
        if (uri == null) {
            return;
        }
        final ImportStationsView activity = (ImportStationsView) target;
        try {
            final String html = GasFileUtils.readTextFromUri(activity, uri);
            activity.compressedStations = AppUtils.compress(html);
            activity.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        } catch (IOException e) {
            Log.e("LordeRio-ImportStations", "onActivityResult; " + e.getMessage());
            Toast.makeText(activity, String.valueOf(e.getMessage()), Toast.LENGTH_LONG).show();
        }
    }

    /** The waypoints chosen in WaypointsDialog; the button shows their number. */
    @Override
    public void onFragmentResult(final String requestKey, final Bundle result) {
        final FragmentRoute fragment = (FragmentRoute) target;
        if (result.getInt("RETURN_CODE") == fragment.v().getInteger(R.integer.dialog_positive_return_code)) {
            fragment.waypoints = result.getStringArray("WAYPOINTS");
            fragment.waypointsButton.setText(LogMessageBuilder.i(new StringBuilder().append(fragment.w(R.string.waypoints_title_2)).append(" ("),
                    fragment.waypoints.length, ")"));
        }
    }

    /** No location: the listener gets null. */
    @Override
    public void onFailure(final Exception e) {
        Log.e("LordeRio-FusedLocClient", "getLastLocation failed: " + e.getMessage());
        ((LocationUpdateListener) target).onLocationChanged(null);
    }
}
