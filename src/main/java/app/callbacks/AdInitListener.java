package app.callbacks;

import actions.ViewAction;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import lorderio.finder.StartView;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

/**
 * Logs each adapter's state once MobileAds initialization is complete, then schedules the next
 * StartView step.
 */
public final class AdInitListener implements OnInitializationCompleteListener {

    public final StartView activity;

    public AdInitListener(final StartView activity) {
        this.activity = activity;
    }

    /**
     * a method to be called when all adapters have completed their initialization attempt
     * report the various statuses to the logging
     * @param initializationStatus a class which provides the status for each individual adapter
     */
    @Override
    public final void onInitializationComplete(final InitializationStatus initializationStatus) {
        final StartView activity = this.activity;
        // Get a map of adapter statuses
        Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
        // Log the status for each adapter.
        for (String adapterName : statusMap.keySet()) {
            AdapterStatus status = statusMap.get(adapterName);
            // An empty map logs nothing, but the follow-up is still posted.
            String message = "+++MobileAds.initialize, Adapter name:" + adapterName + ", Init-State= " + status.getInitializationState();
            Log.d("LordeRio-StartView", message);
        }
        //continue one second later on the main thread
        new Handler(Looper.getMainLooper()).postDelayed(
                new ViewAction(activity, 28),
                1000
        );
    }
}
