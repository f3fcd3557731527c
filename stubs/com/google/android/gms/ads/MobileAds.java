// Stand-in for com.google.android.gms.ads.MobileAds (an ad service is not rebuilt here): initialization completes
// with no mediation adapters; the Ad Inspector does not open (this is no test device) and reports so.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

public final class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Map<String, AdapterStatus> adapters = Collections.emptyMap();
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(() -> adapters));
    }

    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onAdInspectorClosed(new AdInspectorError(0, "Ad inspector cannot be opened: not a test device.")));
    }
}
