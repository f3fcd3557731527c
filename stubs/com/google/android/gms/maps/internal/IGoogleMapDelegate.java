// Stand-in for com.google.android.gms.maps.internal.IGoogleMapDelegate with the shrunk method names the app calls
// (S1 traffic, c2 map type, K1 is traffic on, Q0 is my location on, k0 marker-click listener, J2 map-click
// listener, H1/Y1 two set-up calls) beside the real-named ones the stand-ins use.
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

    boolean K1() throws RemoteException;

    boolean Q0() throws RemoteException;

    void k0(a_2 markerClickListener) throws RemoteException;

    void J2(e mapClickListener) throws RemoteException;

    void clear() throws RemoteException;

    void setMyLocationEnabled(boolean enabled);

    Marker addMarker(MarkerOptions options);

    Polyline addPolyline(PolylineOptions options);

    void moveCamera(IObjectWrapper update);

    CameraPosition getCameraPosition();

    void setOnCameraChangeListener(GoogleMap.OnCameraChangeListener listener);

    IUiSettingsDelegate getUiSettings();
}
