// Stand-in for android-maps-extensions' GoogleMap interface (the extended map; mapimpl.ClusterManagerImpl is it).
package clustering;

public interface ClusterStore {
}
