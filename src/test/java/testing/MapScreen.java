package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.maps.internal.GoogleMapDelegateImpl;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import lorderio.finder.lib.MapManager;
import mapimpl.ClusterManagerImpl;
import mapimpl.MapWrapper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Reads the map stand-in of the map screen. */
public final class MapScreen {
    public static GoogleMapDelegateImpl map(MapManager screen) {
        return (GoogleMapDelegateImpl) ((MapWrapper) ((ClusterManagerImpl) screen.clusterStore).mapWrapper).googleMap.a;
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds (work of other threads reaches it), at most 20 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
            idle(50);
        }
    }

    /** The map screen after its start, with the start-up location left (location off, resolution refused). */
    public static MapManager open() {
        return open(Robolectric.buildActivity(MapManager.class));
    }

    public static MapManager open(ActivityController<MapManager> controller) {
        MapManager screen = controller.setup().get();
        idle(500);
        screen.onActivityResult(10, android.app.Activity.RESULT_CANCELED, null);
        return screen;
    }
}
