/*
 * Logs how the Ad Inspector closed: a warning with the error's code and message, or an info line
 * when there was no error. The tag is the same for both outcomes.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.OnAdInspectorClosedListener;

/**
 * Logs how the Ad Inspector closed. kind 2: opened from StartView.initializeAds.
 */
public final class AdInspectorListener implements OnAdInspectorClosedListener {
    public final int kind;

    public AdInspectorListener(final int kind) {
        this.kind = kind;
    }

    @Override
    public void onAdInspectorClosed(final AdInspectorError error) {
        // A null error means the inspector closed normally.
        if (error != null) {
            Log.w("LordeRio-StartView", "Ad inspector closed with error " + error.getCode() + ": " + error.getMessage());
        } else {
            Log.i("LordeRio-StartView", "Ad inspector closed.");
        }
    }
}
