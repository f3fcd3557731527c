package app.callbacks;

import android.util.Log;

import lorderio.finder.StartView;
import lorderio.finder.lib.MapManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import navigation.ActivityNavigator;

/**
 * FullScreenContentCallback of the interstitial ad; opens the MapManager when the ad is gone.
 */
public final class FullScreenCallback extends FullScreenContentCallback {

    public final StartView view;

    public FullScreenCallback(final StartView view) {
        super();
        this.view = view;
    }

    /**
     * called when the interstitial ad was dismissed
     */
    @Override
    public final void onAdDismissedFullScreenContent() {
        // Navigation happens even when StartView is already destroyed; the log records that state.
        final StartView startView=this.view;
        String msg = "+++onAdDismissedFullScreenContent(); StartView destroyed? "+startView.isDestroyed();
        Log.i("LordeRio-StartView", msg);
        ActivityNavigator.launch(startView, MapManager.class);
        startView.finish();
    }

    /**
     * called when the interstitial ad could not be shown
     * @param adError the AdError associated with the failure event
     */
    @Override
    public final void onAdFailedToShowFullScreenContent(final AdError adError) {
        // Failing to show ends the same way as a dismissal: the MapManager opens and StartView
        // finishes.
        String msg = "---MyFullScreenContentCallback.onAdFailedToShowFullScreenContent; error= "+adError.getMessage();
        Log.e("LordeRio-StartView", msg);
        final StartView startView = this.view;
        ActivityNavigator.launch(startView, MapManager.class);
        startView.finish();
    }

    /**
     * The remaining events need no action in this flow.
     */
    @Override
    public final void onAdClicked() {}

    @Override
    public final void onAdImpression() {}

    @Override
    public final void onAdShowedFullScreenContent() {}
}
