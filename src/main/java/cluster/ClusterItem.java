/*
 * Extends the base marker data with a badge colour, a flag icon, a price and a record number.
 * These fields are public and are set by callers after construction.
 */
package cluster;

import com.google.android.gms.maps.model.LatLng;

public class ClusterItem extends BaseClusterItem {

	public int badgeColor;
	public int flagIconResId;
	public double price;
	public int recordNumber;


	public ClusterItem(LatLng position, String title, String snippet, int iconResId, int clusterGroup) {
		super(position, title, snippet, iconResId, clusterGroup);
	}

	/**
	 * badgeColor, flagIconResId, price and recordNumber stay zero until assigned.
	 */
	public ClusterItem() {
	}
}
