// Stand-in for com.google.android.gms.maps.MapsInitializer (a = initialize): the map stand-in has one renderer,
// reported as LATEST on the main thread.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MapsInitializer {
    public enum Renderer { LEGACY, LATEST }

    public static int a(Context context, Renderer preferred, OnMapsSdkInitializedCallback callback) {
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.a(Renderer.LATEST));
        return 0;
    }
}
