// Stand-in for the Maps SDK's SupportMapFragment lifecycle delegate (fragmentDelegate serves getMapAsync).
package mapsdk;

import com.google.android.gms.dynamic.LifecycleDelegate;
import com.google.android.gms.maps.internal.IMapFragmentDelegate;

public final class MapFragmentDelegate implements LifecycleDelegate {
    public final IMapFragmentDelegate fragmentDelegate;

    public MapFragmentDelegate(IMapFragmentDelegate fragmentDelegate) {
        this.fragmentDelegate = fragmentDelegate;
    }
}
