/*
 * Holds a match result. distance and offset are rounded to three decimals, for example 12.34567
 * becomes 12.346, and side is stored unchanged.
 */
package app.route;

public final class MatchResult {

    public final double distance;
    public final double offset;
    public final int side;

    public MatchResult(double distance, double offset, int side) {
        this.distance = Math.round(distance * 1000.0) / 1000.0;
        this.offset = Math.round(offset * 1000.0) / 1000.0;
        this.side = side;
    }
}
