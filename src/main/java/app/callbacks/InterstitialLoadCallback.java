package app.callbacks;

import android.os.Bundle;
import android.util.Log;

import lorderio.finder.StartView;
import lorderio.finder.lib.MapManager;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import navigation.ActivityNavigator;

/**
 * Receives the result of loading an interstitial ad.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final StartView view;

    public InterstitialLoadCallback(final StartView view) {
        super();
        this.view = view;
    }

    /**
     * callback method for when an ad request fails
     * @param loadAdError an error describing why an ad failed to load
     */
    @Override
    public final void onAdFailedToLoad(final LoadAdError loadAdError) {
        // A failed load goes on to MapManager and finishes StartView, the same result as after a
        // shown ad.
        Log.e("LordeRio-StartView", "---showAdvertising, InterstitialAdLoadCallback.onAdFailedToLoad: error= " + loadAdError.getMessage());
        final StartView view = this.view;
        ActivityNavigator.launch(view, MapManager.class);
        view.finish();
    }

    /**
     * callback method for when an ad request successfully loads
     * @param ad the InterstitialAd that was loaded
     */
    @Override
    public final void onAdLoaded(final InterstitialAd ad) {
        final StartView view = this.view;
        // The callback is set before show, so both dismissal and show failure lead to the
        // MapManager.
        ad.setFullScreenContentCallback(new FullScreenCallback(view));
        final AdapterResponseInfo responseInfo=ad.getResponseInfo().getLoadedAdapterResponseInfo();
        final Bundle bundle=responseInfo.getCredentials();
        final String adapt=responseInfo.getAdapterClassName();
        final String adse=responseInfo.getAdSourceName();
        // Bundle.getString returns null for an absent key, which is then logged as "null".
        final String acid=bundle.getString("accountid");
        final String plid=bundle.getString("placementid");
        final String logString="+++showAdvertising, InterstitialAdLoadCallback().onAdLoaded, Adapter Class Name= "+adapt+", Ad Source Name= "+adse+",\nAccountid= "+acid+", placementId= "+plid;
        Log.d("LOG_TAG", logString);
        //show the advertising, when the activity is not destroyed
        if(!view.isDestroyed()) {
            ad.show(view);
        }
    }
}
