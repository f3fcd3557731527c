// Stand-in for android-maps-extensions' GoogleMapWrapper.
package mapimpl;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public final class MapWrapper implements MapProvider {
    public final GoogleMap googleMap;

    public MapWrapper(GoogleMap googleMap) {
        this.googleMap = googleMap;
    }

    @Override
    public CameraPosition getCameraPosition() {
        return googleMap.a.getCameraPosition();
    }

    @Override
    public Marker addMarker(MarkerOptions options) {
        return googleMap.a.addMarker(options);
    }
}
