package route;

import java.util.ArrayList;

import geo.cluster.ClusterGroups;

/**
 * The route drawn on the map: its points, its length in kilometers and its chunks, kept in
 * FinderApp.routeData for the station search along the route.
 */
public final class RouteData {
	public final ArrayList points;
	public final double length;
	public final ClusterGroups clusters;

	public RouteData(ArrayList points, double distance, ClusterGroups region) {
		this.points = points;
		this.length = distance;
		this.clusters = region;
	}
}
