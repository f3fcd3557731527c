// Stand-in for android-maps-extensions' ClusteringSettings.
package clustering;

import java.util.Objects;

public final class ClusterConfig {
    public ClusterOptionsProvider iconProvider;
    public boolean enabled;
    public boolean addMarkersDynamically;
    public int minMarkersCount = 4;

    /**
     * Unlike the library's ClusteringSettings, no cluster size is held or compared here.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ClusterConfig)) return false;
        ClusterConfig other = (ClusterConfig) o;
        return enabled == other.enabled && addMarkersDynamically == other.addMarkersDynamically
                && minMarkersCount == other.minMarkersCount && Objects.equals(iconProvider, other.iconProvider);
    }

    @Override
    public int hashCode() {
        return Objects.hash(iconProvider, enabled, addMarkersDynamically, minMarkersCount);
    }
}
