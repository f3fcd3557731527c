package cluster;

import java.io.Serializable;
import java.util.Comparator;

public final class ZoomComparator implements Comparator<ClusterMarkerItem>, Serializable {
	@Override
	public final int compare(ClusterMarkerItem one, ClusterMarkerItem other) {
		// Ascending by distance; Double.compare puts NaN last and -0.0 before 0.0.
		return Double.compare(one.distance, other.distance);
	}
}
