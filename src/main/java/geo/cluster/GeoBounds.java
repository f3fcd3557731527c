package geo.cluster;

import com.google.android.gms.maps.model.LatLng;

/** Latitude/longitude bounding box */
public class GeoBounds {
	public LatLng southwest;
	public LatLng northeast;
	public double minLat;
	public double maxLat;
	public double minLng;
	public double maxLng;
	public double latSpan;
	public double lngSpan;
	public LatLng center;
	
	/**
	 * Every field stays zero or null until setBounds is called.
	 */
	public GeoBounds() {}
	
	public GeoBounds( LatLng southwest, LatLng northeast ) {
		setBounds( southwest, northeast );
	}

	/**
	 * Corners are stored as given; if southwest is not south and west of northeast, a span goes
	 * negative and contains() matches no point.
	 */
	public final void setBounds( LatLng southwest, LatLng northeast ) {
		this.southwest = southwest;
		this.northeast = northeast;
		minLat = southwest.latitude;
		maxLat = northeast.latitude;
		minLng = southwest.longitude;
		maxLng = northeast.longitude;
		latSpan = maxLat - minLat;
		lngSpan = maxLng - minLng;
		center = new LatLng( ( minLat + maxLat ) / 2, ( minLng + maxLng ) / 2 );
	}
	public final boolean contains( LatLng pos ) {
		// All four edges count as inside.
		return pos.latitude >= minLat && pos.longitude >= minLng && pos.latitude <= maxLat && pos.longitude <= maxLng;
	}

	/** Create GeoBounds from another, expanded by a specified distance in kilometers */
	public GeoBounds( GeoBounds other, double distance ) {
		final double d = distance;
		final double minLat = other.minLat;
		final double maxLat = other.maxLat;
		final double minLng = other.minLng;
		final double maxLng = other.maxLng;
		// distance in degrees of latitude on a sphere of 6378.137 km radius
		final double latOffset = d * 57.29577951308232 / 6378.137;
		// longitude degrees shrink towards the poles, so widen by the widest latitude
		final double lngOffset = latOffset / Math.cos( Math.max( Math.abs( minLat ), Math.abs( maxLat ) ) * 0.017453292519943295 );
		// Example: 10 km gives a latOffset of about 0.0898 degrees, and at a widest latitude of 60
		// degrees a lngOffset of about 0.1797.
		setBounds( new LatLng( minLat - latOffset, minLng - lngOffset ), new LatLng( maxLat + latOffset, maxLng + lngOffset ) );
	}
}
