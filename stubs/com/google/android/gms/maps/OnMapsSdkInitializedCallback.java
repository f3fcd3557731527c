// Stand-in for com.google.android.gms.maps.OnMapsSdkInitializedCallback (a = onMapsSdkInitialized).
package com.google.android.gms.maps;

public interface OnMapsSdkInitializedCallback {
    void a(MapsInitializer.Renderer renderer);
}
