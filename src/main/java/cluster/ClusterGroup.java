/*
 * Bundles a raw member list with a start index and a fuel type; the constructor stores its
 * countryIndex argument as startIndex.
 */
package cluster;

import java.util.ArrayList;

public final class ClusterGroup {
	public final int startIndex;
	public final int fuelType;
	public final ArrayList members;

	public ClusterGroup(ArrayList members, int countryIndex, int fuelType) {
		this.startIndex =  countryIndex;
		this.fuelType =  fuelType;
		this.members = members;
	}
}
