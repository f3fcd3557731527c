// Stand-in for com.google.android.gms.maps.CameraUpdate (a camera move wrapped in an IObjectWrapper).
package com.google.android.gms.maps;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class CameraUpdate {
    public final IObjectWrapper a;

    public CameraUpdate(IObjectWrapper wrapped) {
        a = wrapped;
    }
}
