// Stand-in for com.google.android.gms.maps.internal.IMapFragmentDelegate (E2 = getMapAsync).
package com.google.android.gms.maps.internal;

import android.os.RemoteException;

import mapsdk.MapReadyCallbackStub;

public interface IMapFragmentDelegate {
    void E2(MapReadyCallbackStub callback) throws RemoteException;
}
