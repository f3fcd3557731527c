/*
 * Maps a location to its distance along a route polyline. The constructor prepares each cluster
 * group from RouteData. It gives each group a box grown by tolerance and a scan limit,
 * clusterIndex, which runs past the group's end until the points move farther than tolerance from
 * its last point. match rejects points outside the overall box and takes the first group whose
 * grown box holds the point. It then finds the nearest vertex within a tolerance box, derives the
 * side from a cross product, and sums segment lengths from the group's start, adding the previous
 * group's cumulativeCost.
 */
package app.route;

import com.google.android.gms.maps.model.LatLng;

import compat.ViewCompatHelper;

import geo.GeoUtils;
import geo.cluster.ClusterGroup;
import geo.cluster.ClusterGroups;
import geo.cluster.GeoBounds;

import java.util.ArrayList;
import java.util.Objects;

import route.RouteData;

public class RouteMatcher extends ViewCompatHelper {

    public final double totalLength;
    public final double tolerance;
    public final ClusterGroup[] chunks;

    public final ArrayList points;
    public final GeoBounds routeBounds;

    public RouteMatcher(final RouteData routeData, final double tolerance) {
        super(0);
        this.tolerance = tolerance;
        totalLength = routeData.length;
        points = routeData.points;
        final ClusterGroups groups = routeData.clusters;
        chunks = groups.groups;
        for (final ClusterGroup chunk : chunks) {
            // match reads expandedBounds and clusterIndex, so these must be set here before any
            // match call.
            chunk.expandedBounds = new GeoBounds(chunk.bounds, tolerance);
            final int pointsSize = points.size();
            final int chunkEndIndex = chunk.endIndex;
            // The group's last point is taken at endIndex - 1, and the scan for clusterIndex
            // starts at endIndex.
            final LatLng endPoint = (LatLng) points.get(chunkEndIndex - 1);
            chunk.clusterIndex = -1;
            // first point after the chunk that lies farther than the tolerance from its end
            for (int i = chunkEndIndex; i < pointsSize; i++) {
                if (GeoUtils.distance(endPoint, (LatLng) points.get(i)) > tolerance) {
                    chunk.clusterIndex = i;
                    break;
                }
            }
            // If no later point lies that far away, the scan limit becomes the end of the points
            // list.
            if (chunk.clusterIndex < 0) chunk.clusterIndex = pointsSize;
        }
        routeBounds = new GeoBounds(groups, this.tolerance);
    }

    @Override
    public MatchResult match(final LatLng point) {
        if (!routeBounds.contains(point)) return null;
        final int chunksSize = chunks.length;
        // Only the first group whose grown box holds the point is searched, even when later boxes
        // overlap it.
        int chunkIndex = -1;
        for (int i = 0; i < chunksSize; ++i) {
            final GeoBounds chunkBounds = chunks[i].expandedBounds;
            Objects.requireNonNull(chunkBounds);
            if (chunkBounds.contains(point)) {
                chunkIndex = i;
                break;
            }
        }
        if (chunkIndex > -1) {
            final ClusterGroup matchingChunk = chunks[chunkIndex];
            final int chunkPointsIndex = matchingChunk.startIndex;
            final int chunkEndIndex = matchingChunk.clusterIndex;
            // boundedPoint is a tolerance box around the location, used to skip vertices before
            // computing their exact distance.
            final GeoBounds boundedPoint = new GeoBounds(new GeoBounds(point, point),
                    tolerance);
            SegmentHit segmentHit = null;
            // A vertex must be closer than this starting value of 40000.0 to become the nearest
            // one.
            double distance = 40000.0;
            int hitIndex = -1;
            for (int j = chunkPointsIndex; j < chunkEndIndex; ++j) {
                final LatLng vertex = (LatLng) points.get(j);
                if (boundedPoint.contains(vertex)) {
                    final double vertexDistance = GeoUtils.distance(point, vertex);
                    if (vertexDistance < distance) {
                        hitIndex = j;
                        distance = vertexDistance;
                    }
                }
            }
            // The segment runs from hitIndex - 1 to hitIndex, so a hit at index 0, or no hit (-1),
            // leaves segmentHit null.
            if (hitIndex > 0) {
                final LatLng P_0 = (LatLng) points.get(hitIndex - 1);
                final LatLng P_1 = (LatLng) points.get(hitIndex);
                final double[] vec_1 = {point.longitude - P_1.longitude, point.latitude - P_1.latitude};
                final double[] vec_0 = {P_1.longitude - P_0.longitude, P_1.latitude - P_0.latitude};
                // sign of the cross product tells on which side of the segment the point lies
                final double crossZ = vec_1[0] * vec_0[1] - vec_1[1] * vec_0[0];
                // A positive cross product gives side 1; zero or negative gives side 2.
                segmentHit = new SegmentHit(hitIndex, crossZ > 0.0 ? 1 : 2, distance);
            }
            if (segmentHit != null && segmentHit.distance <= tolerance) {
                final int startIndex = chunks[chunkIndex].startIndex;
                LatLng p_0 = (LatLng) points.get(startIndex);
                double meters = 0.0;
                // Example: with startIndex 10 and a hit at 12, this sums the lengths 10→11 and
                // 11→12.
                for (int j = startIndex + 1; j <= segmentHit.segmentIndex; ++j) {
                    final LatLng p_1 = (LatLng) points.get(j);
                    meters += GeoUtils.distance(p_0, p_1);
                    p_0 = p_1;
                }
                if (chunkIndex > 0) meters += chunks[chunkIndex - 1].cumulativeCost;
                meters = Math.round(meters * 1000.0) / 1000.0;
                // A position equal to or beyond totalLength is rejected.
                if (meters < totalLength) {
                    return new MatchResult(meters, segmentHit.distance, segmentHit.side);
                }
            }
        }
        return null;
    }
}
