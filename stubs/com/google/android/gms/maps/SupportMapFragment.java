// Stand-in for com.google.android.gms.maps.SupportMapFragment: its view is the map stand-in; a0 is its lifecycle
// helper, whose delegate exists once the view does and serves getMapAsync (pending callbacks wait for it).
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.internal.GoogleMapDelegateImpl;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import mapsdk.MapFragmentDelegate;
import mapsdk.MapLifecycleHelper;
import mapsdk.MapReadyCallbackStub;

public class SupportMapFragment extends Fragment {
    public final MapLifecycleHelper a0 = new MapLifecycleHelper();

    @Override
    public View K(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GoogleMapDelegateImpl map = new GoogleMapDelegateImpl(inflater.getContext());
        MapFragmentDelegate delegate = new MapFragmentDelegate(map);
        a0.delegate = delegate;
        for (Object callback : a0.pendingCallbacks) {
            try {
                delegate.fragmentDelegate.getMapAsync(new MapReadyCallbackStub((OnMapReadyCallback) callback, 1));
            } catch (RemoteException e) {
                throw new RuntimeRemoteException(e);
            }
        }
        a0.pendingCallbacks.clear();
        return map.view;
    }

    @Override
    public void onDestroyView() {
        a0.delegate = null;
        super.onDestroyView();
    }
}
