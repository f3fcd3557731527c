/*
 * Holds one slice of the station list, from startIndex inclusive to endIndex exclusive, with its
 * bounding box and the running cost of every group up to and including it. clusterIndex starts at
 * -1 and expandedBounds at null until assigned.
 */
package geo.cluster;

import com.google.android.gms.maps.model.LatLng;

/** A consecutive range of stations with its bounds */
public final class ClusterGroup {
	public final int startIndex;
	public final int endIndex;
	public final GeoBounds bounds;
	public int clusterIndex;
	public GeoBounds expandedBounds;
	public final double cumulativeCost;

	public ClusterGroup( double cumulativeCost, int startIndex, int endIndex, LatLng southwest, LatLng northeast ) {
		super();
		this.cumulativeCost = cumulativeCost;
		this.startIndex = startIndex;
		this.endIndex = endIndex;
		bounds = new GeoBounds( southwest, northeast );
		clusterIndex = -1;
		expandedBounds = null;
	}
}
