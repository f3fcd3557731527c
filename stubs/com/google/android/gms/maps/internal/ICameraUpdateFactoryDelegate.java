// Stand-in for com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate.
package com.google.android.gms.maps.internal;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Carries only two of the library delegate's calls.
 */
public interface ICameraUpdateFactoryDelegate {
    IObjectWrapper zoomIn() throws RemoteException;

    IObjectWrapper newLatLngBounds(LatLngBounds bounds) throws RemoteException;
}
