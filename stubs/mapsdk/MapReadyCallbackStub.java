// Stand-in for the Maps SDK's IOnMapReadyCallback binder stub around an OnMapReadyCallback.
package mapsdk;

import com.google.android.gms.maps.OnMapReadyCallback;

public final class MapReadyCallbackStub {
    public final OnMapReadyCallback callback;

    public MapReadyCallbackStub(OnMapReadyCallback callback, int kind) {
        this.callback = callback;
    }
}
