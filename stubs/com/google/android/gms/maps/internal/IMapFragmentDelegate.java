// Stand-in for com.google.android.gms.maps.internal.IMapFragmentDelegate.
package com.google.android.gms.maps.internal;

import android.os.RemoteException;

import mapsdk.MapReadyCallbackStub;

public interface IMapFragmentDelegate {
    void getMapAsync(MapReadyCallbackStub callback) throws RemoteException;
}
