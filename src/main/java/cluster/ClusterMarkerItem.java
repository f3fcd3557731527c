package cluster;

public final class ClusterMarkerItem extends ClusterItem {

	/**
	 * ZoomComparator sorts items by this value.
	 */
	public final double minZoom; // min_zoom
	public final double maxZoom; // max_zoom
	public final int clusterLevel;

	/**
	 * Copies every field from clusterItem except priority, which comes from the argument; position
	 * is shared, not copied.
	 */
	public ClusterMarkerItem(ClusterItem clusterItem, int priority, double minZoom, double maxZoom, int clusterLevel) {
		this.title = clusterItem.title;
		this.snippet = clusterItem.snippet;
		this.position = clusterItem.position;
		this.iconResId = clusterItem.iconResId;
		this.markerType = clusterItem.markerType;
		this.priority = priority;
		this.zoom = clusterItem.zoom;
		this.index = clusterItem.index;
		this.rank = clusterItem.rank;

		this.minZoom = minZoom;
		this.maxZoom = maxZoom;
		this.clusterLevel = clusterLevel;
	}

}
