// Stand-in for android-maps-extensions' IGoogleMap (the Maps SDK map as the strategies use it).
package mapimpl;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public interface MapProvider {
    CameraPosition getCameraPosition();

    Marker addMarker(MarkerOptions options);
}
