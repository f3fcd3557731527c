// Stand-in for android-maps-extensions' getExtendedMapAsync callback: wraps the map in the extended map, keeps it
// in the holder and hands it on.
package clustering;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import mapext.MapFragmentHolder;
import mapimpl.ClusterManagerImpl;

public final class MapReadyCallback implements OnMapReadyCallback {
    public final MapFragmentHolder holder;
    public final ClusterListener listener;

    public MapReadyCallback(MapFragmentHolder holder, ClusterListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        ClusterManagerImpl extended = new ClusterManagerImpl(map, ((android.app.Fragment) holder.fragment).getActivity());
        holder.map = extended;
        listener.onMapReady(extended);
    }
}
