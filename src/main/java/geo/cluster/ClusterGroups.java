/*
 * Splits the station list into equal-sized consecutive groups whose count grows with
 * boundsExpansion. For each group it records the bounding box of its stations and a running sum of
 * distances between neighbouring stations. The instance itself also carries the overall bounds
 * passed in.
 */
package geo.cluster;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import geo.GeoUtils;

/** Splits a station list into consecutive groups, each with its bounds */
public final class ClusterGroups extends GeoBounds {
	public final ClusterGroup[] groups;

	public ClusterGroups( ArrayList<LatLng> stations, double boundsExpansion, LatLng southwest, LatLng northeast ) {
		super( southwest, northeast );
		final int nStations = stations.size();
		// One group per started 80 units of expansion: 80 gives 1 group, while 80.01 and 160 give
		// 2. A value of 0.01 or less gives 0 groups, and the division below then throws
		// ArithmeticException.
		final int nGroups = 1 + (int)Math.floor( ( boundsExpansion - 0.01 ) / 80.0 );
		groups = new ClusterGroup[nGroups];
		// Ceiling of nStations / nGroups. Ten stations in 3 groups give 4, so the ranges are
		// [0,4), [4,8) and [8,10).
		final int groupStationLimit = ( nStations - 1 ) / nGroups + 1;
		int i1 = 0;
		int i2 = groupStationLimit;
		double cumulativeCost2 = 0.0;
		for( int j = 0; j < nGroups; j++ ) {
			double cumulativeCost = 0.0;
			// Sentinels so that the first station sets every edge; an empty range leaves them in
			// place.
			double south = Double.MAX_VALUE;
			double west = Double.MAX_VALUE;
			double north = -Double.MAX_VALUE;
			double east = -Double.MAX_VALUE;
			for( int i = i1; i < i2; i++ ) {
				LatLng station = stations.get( i );
				// The hop from a group's last station to the next group's first counts too.
				if( i + 1 < nStations )
					cumulativeCost += GeoUtils.distance( station, stations.get( i + 1 ) ); 
				south = Math.min( station.latitude, south );
				north = Math.max( station.latitude, north );
				west = Math.min( station.longitude, west );
				east = Math.max( station.longitude, east ); 
			}
			cumulativeCost2 += cumulativeCost;
			groups[j] = new ClusterGroup( cumulativeCost2, i1, i2, new LatLng( south, west ), new LatLng( north, east ) );
			i1 = i2;
			i2 = Math.min( i2 + groupStationLimit, nStations );
		}
	}
}
