// Stand-in for android-maps-extensions' ClusterOptionsProvider: the icon options of a cluster of markers.
package clustering;

import java.util.ArrayList;

import marker.IconOptions;

public interface ClusterOptionsProvider {
    IconOptions getClusterIcon(ArrayList<?> markers);
}
