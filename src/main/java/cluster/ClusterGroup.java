package cluster;

import java.util.ArrayList;

public final class ClusterGroup {
	public final int startIndex;
	public final int endIndex;
	public final ArrayList members;

	public ClusterGroup(ArrayList members, int startIndex, int endIndex) {
		this.startIndex =  startIndex;
		this.endIndex =  endIndex;
		// The list is stored as given, so later changes by the caller show here.
		this.members = members;
	}
}
