package cluster;

import com.google.android.gms.maps.model.LatLng;

public final class FlagClusterItem extends BaseClusterItem {
	public final String label;
	public final String address;
	public final double distance;
	public final int duration;
	public final boolean destination;

	public FlagClusterItem(boolean destination, LatLng position, String label, String address, int iconResId, double distance, int duration) {
		// Title is always empty, clusterGroup is -1, and the snippet is the address too.
		super(position, "", address, iconResId, -1);
		this.label = label;
		this.destination = destination;
		this.address = address;

		this.distance = distance;
		this.duration = duration;
	}
}
