/*
 * Holds the marker data that MarkerClusterRenderer reads when it builds a map marker: position,
 * title, snippet, icon resource and cluster group. Subclasses add their own fields.
 */
package cluster;

import com.google.android.gms.maps.model.LatLng;

public abstract class BaseClusterItem {
	public String title;
	public String snippet;
	public LatLng position;

	public int iconResId;
	public int clusterGroup;

	public BaseClusterItem(LatLng position, String title, String snippet, int iconResId, int clusterGroup) {
		this.title = title;
		this.snippet = snippet;
		this.position = position;
		this.iconResId = iconResId;
		this.clusterGroup = clusterGroup;
	}

	public BaseClusterItem() {
	}
}
