package cluster;

import com.google.android.gms.maps.model.LatLng;

public abstract class BaseClusterItem {
	public String title;
	public String snippet;
	public LatLng position;

	public int iconResId;
	public int markerType;

	public BaseClusterItem(LatLng position, String title, String snippet, int iconResId, int markerType) {
		this.title = title;
		this.snippet = snippet;
		this.position = position;
		this.iconResId = iconResId;
		this.markerType = markerType;
	}

	/**
	 * Leaves all fields null or zero for subclasses to fill in.
	 */
	public BaseClusterItem() {
	}
}
