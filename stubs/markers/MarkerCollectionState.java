// Stand-in for android-maps-extensions' MarkerManager state: clustering settings and strategy, the markers by
// their Maps SDK marker, the cluster markers, and the map.
package markers;

import java.util.ArrayList;
import java.util.HashMap;

import clustering.ClusterConfig;
import clustering.ClusterListener;
import holders.MapObjectHolder;
import mapimpl.ClusteringStrategy;
import mapimpl.MapProvider;

public final class MarkerCollectionState {
    public ClusterConfig config = new ClusterConfig();
    public ClusteringStrategy strategy = new MapObjectHolder(null, new ArrayList());
    public final HashMap markerMap = new HashMap();
    public final HashMap clusterCache = new HashMap();
    public ClusterListener listener;
    public final MapProvider map;

    public MarkerCollectionState(MapProvider map) {
        this.map = map;
    }
}
