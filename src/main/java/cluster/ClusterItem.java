package cluster;

import com.google.android.gms.maps.model.LatLng;

public class ClusterItem extends BaseClusterItem {

	public int index;
	public int priority;
	public double zoom;
	public int rank;


	public ClusterItem(LatLng position, String title, String snippet, int iconResId, int markerType) {
		super(position, title, snippet, iconResId, markerType);
	}

	/**
	 * index, priority, zoom and rank stay zero until assigned.
	 */
	public ClusterItem() {
	}
}
