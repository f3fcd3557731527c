// Stand-in for com.google.android.gms.maps.internal.IGoogleMapDelegate with the shrunk method names the app calls
// (S1 traffic, c2 map type, H1/Y1 two set-up calls) beside the real-named ones.
package com.google.android.gms.maps.internal;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.a_2;
import com.google.android.gms.maps.e;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

public interface IGoogleMapDelegate {
    void H1() throws RemoteException;

    void Y1() throws RemoteException;

    void S1(boolean trafficEnabled) throws RemoteException;

    void c2(int mapType) throws RemoteException;

    boolean isTrafficEnabled() throws RemoteException;

    boolean isMyLocationEnabled() throws RemoteException;

    void setOnMarkerClickListener(a_2 markerClickListener) throws RemoteException;

    void setOnMapClickListener(e mapClickListener) throws RemoteException;

    void clear() throws RemoteException;

    /**
     * From here on the calls declare no RemoteException, and addMarker and addPolyline return the
     * model objects themselves, where the library's delegate returns internal delegates.
     */
    void setMyLocationEnabled(boolean enabled);

    Marker addMarker(MarkerOptions options);

    Polyline addPolyline(PolylineOptions options);

    void moveCamera(IObjectWrapper update);

    CameraPosition getCameraPosition();

    void setOnCameraChangeListener(GoogleMap.OnCameraChangeListener listener);

    IUiSettingsDelegate getUiSettings();
}
