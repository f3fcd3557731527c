package geo.cluster;

import com.google.android.gms.maps.model.LatLng;

import java.util.regex.Pattern;

/** Bounds for a country station */
public final class StationBounds extends GeoBounds {
	public final float referencePrice;
	public final float priceFactor;
	public final String currency;
	/**
	 * Regex for two literal backslashes; each is escaped once for Java and once more for the
	 * regex.
	 */
	public static final Pattern SEPARATOR = Pattern.compile( "\\\\\\\\" );
			
	/** Parses a stationBoundsSerialized string of at least 8 fields separated by two backslashes
	 * (lat1, lat2, lng1, lng2, unused, referencePrice, currency, priceFactor)
	 * @param stationBoundsSerialized serialized bounds
	 * @throws NumberFormatException invalid format
	 */
	public StationBounds( String stationBoundsSerialized ) {
		final String[] splitted = SEPARATOR.split( stationBoundsSerialized );
		// Fewer than 8 fields is rejected and fields past the eighth are ignored; split drops
		// trailing empty fields, so they do not count.
		if( splitted.length <= 7 )
			throw new NumberFormatException( "Country station bounds do not contain 8 elements " );
		try {
			final double lat1 = Double.parseDouble( splitted[0] );
			final double lat2 = Double.parseDouble( splitted[1] );
			final double lng1 = Double.parseDouble( splitted[2] );
			final double lng2 = Double.parseDouble( splitted[3] );
			// The first pair is taken as the southwest corner without an ordering check; field 4
			// is never read.
			setBounds( new LatLng( lat1, lng1 ), new LatLng( lat2, lng2 ) );
			referencePrice = Float.parseFloat( splitted[5] );
			currency = splitted[6];
			priceFactor = Float.parseFloat( splitted[7] );
		} catch( final NumberFormatException e ) {
			// Every parse failure surfaces with this one message in place of the original.
			throw new NumberFormatException( "No valid number in Country station bounds " );
		}
	}
}
