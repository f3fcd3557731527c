// Stand-in for MapScaleView's scale model (zoom and latitude of the camera).
package scale;

public final class ScaleModel {
    public float zoom;
    public double latitude;

    /** ground metres per density-independent pixel at this zoom and latitude */
    public double metersPerDp() {
        return 156543.03392 * Math.cos(Math.toRadians(latitude)) / Math.pow(2, zoom);
    }
}
