// Stand-in for the Maps SDK's SupportMapFragment lifecycle helper: its delegate once the map exists, and the
// getMapAsync callbacks that wait for it.
package mapsdk;

import com.google.android.gms.dynamic.LifecycleDelegate;

import java.util.ArrayList;
import java.util.List;

public final class MapLifecycleHelper {
    public LifecycleDelegate delegate;
    public final List pendingCallbacks = new ArrayList();
}
