/*
 * Carries the nearest vertex index, the side code taken from the cross-product sign, and the
 * distance to that vertex.
 */
package app.route;

public final class SegmentHit {
    public final double distance;
    public final int segmentIndex;
    public final int side;

    public SegmentHit(final int segmentIndex, final int side, final double distance) {
        this.distance = distance;
        this.segmentIndex = segmentIndex;
        this.side = side;
    }
}
