package cluster;

public final class ClusterMarkerItem extends ClusterItem {

	/**
	 * ZoomComparator sorts items by this value.
	 */
	public final double distance;
	public final double offset;
	public final int side;

	/**
	 * Copies every field from clusterItem except flagIconResId, which comes from the argument; position
	 * is shared, not copied.
	 */
	public ClusterMarkerItem(ClusterItem clusterItem, int flagIconResId, double distance, double offset, int side) {
		this.title = clusterItem.title;
		this.snippet = clusterItem.snippet;
		this.position = clusterItem.position;
		this.iconResId = clusterItem.iconResId;
		this.clusterGroup = clusterItem.clusterGroup;
		this.flagIconResId = flagIconResId;
		this.price = clusterItem.price;
		this.badgeColor = clusterItem.badgeColor;
		this.recordNumber = clusterItem.recordNumber;

		this.distance = distance;
		this.offset = offset;
		this.side = side;
	}

}
