// Stand-in for android-maps-extensions' MarkerOptions (realOptions = the Maps SDK's options, clusterGroup, tag).
package options;

import com.google.android.gms.maps.model.MarkerOptions;

public final class MarkerOptionsBuilder {
    public final MarkerOptions realOptions = new MarkerOptions();
    public int clusterGroup;
    public Object tag;
}
