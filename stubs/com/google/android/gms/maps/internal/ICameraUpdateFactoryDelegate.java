// Stand-in for com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate (P1 = zoomIn, T1 = newLatLngBounds).
package com.google.android.gms.maps.internal;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.LatLngBounds;

public interface ICameraUpdateFactoryDelegate {
    IObjectWrapper P1() throws RemoteException;

    IObjectWrapper T1(LatLngBounds bounds) throws RemoteException;
}
