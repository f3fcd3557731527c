// Stand-in for com.google.android.gms.maps.MapsInitializer the map stand-in has one renderer,
// reported as LATEST on the main thread.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MapsInitializer {
    public enum Renderer { LEGACY, LATEST }

    public static int initialize(Context context, Renderer preferred, OnMapsSdkInitializedCallback callback) {
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onMapsSdkInitialized(Renderer.LATEST));
        return 0;
    }
}
