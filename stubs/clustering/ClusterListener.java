// Stand-in for android-maps-extensions' OnMapReadyCallback (onMapReady with the extended map).
package clustering;

public interface ClusterListener {
    void onMapReady(ClusterStore map);
}
