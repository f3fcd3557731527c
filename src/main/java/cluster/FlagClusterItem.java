package cluster;

import com.google.android.gms.maps.model.LatLng;

public final class FlagClusterItem extends BaseClusterItem {
	public final String label;
	public final String countryCode;
	public final double weight;
	public final int sortIndex;
	public final boolean selected;

	public FlagClusterItem(boolean selected, LatLng position, String label, String relativeIconName, int iconResId, double weight, int sortIndex) {
		// Title is always empty, clusterGroup is -1, and snippet and countryCode both hold
		// relativeIconName.
		super(position, "", relativeIconName, iconResId, -1);
		this.label = label;
		this.selected = selected;
		this.countryCode = relativeIconName;

		this.weight = weight;
		this.sortIndex = sortIndex;
	}
}
