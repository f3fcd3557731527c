// Stand-in for Play Core's AppUpdateManagerFactory singleton under a shrunk name (instance = the component).
package update;

public final class GeoUtils {
    public static UpdateComponent instance;
}
