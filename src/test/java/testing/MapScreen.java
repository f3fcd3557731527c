package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.maps.internal.GoogleMapDelegateImpl;

import java.time.Duration;

import lorderio.finder.lib.MapManager;
import mapimpl.ClusterManagerImpl;
import mapimpl.MapWrapper;

/** Reads the map stand-in of the map screen. */
public final class MapScreen {
    public static GoogleMapDelegateImpl map(MapManager screen) {
        return (GoogleMapDelegateImpl) ((MapWrapper) ((ClusterManagerImpl) screen.clusterStore).mapWrapper).googleMap.a;
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
