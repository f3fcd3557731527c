// Stand-in for android-maps-extensions' ClusterOptions (icon and its anchor).
package marker;

import com.google.android.gms.maps.model.BitmapDescriptor;

public final class IconOptions {
    public float anchorU = 0.5f;
    public float anchorV = 1.0f;
    public BitmapDescriptor icon;
}
