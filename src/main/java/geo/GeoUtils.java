package geo;

import com.google.android.gms.maps.model.LatLng;

/** Great-circle distances between map points */
public abstract class GeoUtils {

	/** Distance in kilometers on a sphere of 6378.137 km radius (haversine formula) */
	public static double distance( LatLng from, LatLng to ) {
		final double dLat = Math.toRadians( to.latitude - from.latitude );
		final double dLng = Math.toRadians( to.longitude - from.longitude );
		final double a = Math.sin( dLat / 2 ) * Math.sin( dLat / 2 )
				+ Math.cos( Math.toRadians( from.latitude ) ) * Math.cos( Math.toRadians( to.latitude ) )
				* Math.sin( dLng / 2 ) * Math.sin( dLng / 2 );
		return 2 * 6378.137 * Math.asin( Math.min( 1.0, Math.sqrt( a ) ) );
	}
}
