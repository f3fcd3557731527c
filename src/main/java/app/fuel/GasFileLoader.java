/*
 * Loads fuel-station data for one fuel type from per-country gzip files and turns each data line
 * into a map ClusterItem. loadCountryBounds reads only the header line of every country file into
 * a StationBounds array, indexed like the country table. loadStations then reopens the requested
 * countries, skips that header and parses the rest. It needs that array to take each country's
 * reference price, currency and price factor. Fuel type 1 selects CNG and any other value selects
 * LPG, and a country index means the same position in every table here.
 */
package app.fuel;

import android.graphics.Color;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import cluster.ClusterGroup;
import cluster.ClusterItem;

import geo.cluster.StationBounds;

import lorderio.finder.R;

import text.LogMessageBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Objects;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

/**
 * Reads gzip-compressed station files from lanverel/lpg/ or lanverel/cng/ under the given
 * directory; the files are named with a .zip suffix but are read as gzip.
 */
public abstract class GasFileLoader {
	/**
	 * LPG country table: code, data file base name, flag name and marker drawable. The position of
	 * an entry is the country index used by loadStations, loadCountryBounds and the StationBounds
	 * array.
	 */
	public static final ImageTintHelper[] LPG_COUNTRIES = {new ImageTintHelper("at", "at_lpg", "flagat", R.drawable.station_marker_7), new ImageTintHelper("be", "be_lpg", "flagbe", R.drawable.station_marker_3), new ImageTintHelper("ca", "ca_lpg", "flagca", R.drawable.station_marker_7), new ImageTintHelper("ch", "ch_lpg", "flagch", R.drawable.station_marker_8), new ImageTintHelper("cz", "cz_lpg", "flagcz", R.drawable.station_marker_1), new ImageTintHelper("de", "de_lpg", "flagde", R.drawable.station_marker_6), new ImageTintHelper("dk", "dk_lpg", "flagdk", R.drawable.station_marker_7), new ImageTintHelper("es", "es_lpg", "flages", R.drawable.station_marker_9), new ImageTintHelper("fr", "fr_lpg", "flagfr", R.drawable.station_marker_0), new ImageTintHelper("it", "it_lpg", "flagit", R.drawable.station_marker_1), new ImageTintHelper("lu", "lu_lpg", "flaglu", R.drawable.station_marker_8), new ImageTintHelper("nl", "nl_lpg", "flagnl", R.drawable.station_marker_4), new ImageTintHelper("no", "no_lpg", "flagno", R.drawable.station_marker_2), new ImageTintHelper("pl", "pl_lpg", "flagpl", R.drawable.station_marker_5), new ImageTintHelper("pt", "pt_lpg", "flagpt", R.drawable.station_marker_1), new ImageTintHelper("se", "se_lpg", "flagse", R.drawable.station_marker_9), new  ImageTintHelper("uk", "uk_lpg", "flaguk", R.drawable.station_marker_7), new ImageTintHelper("us", "us_lpg", "flagus", R.drawable.station_marker_6)};
	/**
	 * Same 18 countries in the same order as LPG_COUNTRIES, so an index names the same country in
	 * both tables; only the file base names differ.
	 */
	public static final ImageTintHelper[] CNG_COUNTRIES = {new ImageTintHelper("at", "at_cng", "flagat", R.drawable.station_marker_7), new ImageTintHelper("be", "be_cng", "flagbe", R.drawable.station_marker_3), new ImageTintHelper("ca", "ca_cng", "flagca", R.drawable.station_marker_7), new ImageTintHelper("ch", "ch_cng", "flagch", R.drawable.station_marker_8), new ImageTintHelper("cz", "cz_cng", "flagcz", R.drawable.station_marker_1), new ImageTintHelper("de", "de_cng", "flagde", R.drawable.station_marker_6), new ImageTintHelper("dk", "dk_cng", "flagdk", R.drawable.station_marker_7), new ImageTintHelper("es", "es_cng", "flages", R.drawable.station_marker_9), new ImageTintHelper("fr", "fr_cng", "flagfr", R.drawable.station_marker_0), new ImageTintHelper("it", "it_cng", "flagit", R.drawable.station_marker_1), new ImageTintHelper("lu", "lu_cng", "flaglu", R.drawable.station_marker_8), new ImageTintHelper("nl", "nl_cng", "flagnl", R.drawable.station_marker_4), new ImageTintHelper("no", "no_cng", "flagno", R.drawable.station_marker_2), new ImageTintHelper("pl", "pl_cng", "flagpl", R.drawable.station_marker_5), new ImageTintHelper("pt", "pt_cng", "flagpt", R.drawable.station_marker_1), new ImageTintHelper("se", "se_cng", "flagse", R.drawable.station_marker_9), new ImageTintHelper("uk", "uk_cng", "flaguk", R.drawable.station_marker_7), new ImageTintHelper("us", "us_cng", "flagus", R.drawable.station_marker_6)};
	// Indexed by fuel type: 0 = LPG, 1 = CNG.
	public static final ImageTintHelper[][] COUNTRIES_BY_TYPE = {LPG_COUNTRIES, CNG_COUNTRIES};
	// Fields of a station line are separated by two backslashes.
	public static final Pattern BACKSLASH_PATTERN = Pattern.compile("\\\\\\\\");

	/**
	 * Builds one ClusterItem from a station line with at least six fields: latitude, longitude,
	 * title, snippet, price and an integer record number. Fewer fields throw
	 * ArrayIndexOutOfBoundsException, which is not caught here.
	 */
	public static ClusterItem parseStation(String line, float referencePrice, String currency, float priceFactor, int resId) {
		int tintColor = 0;
		String[] fields = BACKSLASH_PATTERN.split(line);
		try {
			double lat = Double.parseDouble(fields[0]);
			double lng = Double.parseDouble(fields[1]);
			LatLng latLng = new LatLng(lat, lng);
			String title = fields[2];
			String snippet = fields[3];
			double price = Double.parseDouble(fields[4]);

			// Stays -1 when the price is zero or negative; such stations also keep tint 0.
			double displayPrice = -1.0d;
			if (price > 0) {
				// Scales the price by the country factor and rounds half up to three decimals,
				// e.g. 1.23456 with factor 1 gives floor(1234.56 + 0.5) / 1000 = 1.235.
				displayPrice = Math.floor((price * priceFactor * 1000.0d) + 0.5d) / 1000.0d;
				// For any currency other than EUR the rounded price is appended to the title.
				if (!currency.equals("EUR")) {
					title = title + " " + displayPrice + " €";
				}
				// Colour of the station relative to the reference price.
				if (referencePrice > 0) {
                    // With reference 1.00, a price of 0.90 is green, 1.10 is red, 1.02 gets the
                    // fixed colour value below and 0.97 is yellow. A reference of zero or less
                    // leaves the tint at 0.
                    if (price < 0.9499999992549419 * referencePrice) {
                        tintColor = Color.GREEN;
                    } else if (price > 1.050000000745058 * referencePrice) {
                        tintColor = Color.RED;
                    } else if (price > referencePrice) {
                        tintColor = -491497;
                    } else {
                        tintColor = Color.YELLOW;
                    }
				}
			}
			// The record number is parsed after the coordinates and price, so a bad value here
			// fails the whole line too.
			int rank = Integer.parseInt(fields[5]);
			ClusterItem clusterItem = new ClusterItem(latLng, title, snippet, resId, 0);
			clusterItem.price = displayPrice;
			clusterItem.badgeColor = tintColor;
			clusterItem.recordNumber = rank;
			return clusterItem;
		} catch (NumberFormatException e) {
			String messageText = e.getMessage();
			Objects.requireNonNull(messageText);
			// Rethrows with the offending line appended so the bad record can be found. A null
			// message makes requireNonNull throw NullPointerException instead.
			throw new NumberFormatException(LogMessageBuilder.h(messageText.isEmpty() ? "" : messageText, " in: ", line));
		}
	}

	/**
	 * Returns one ClusterGroup per entry of countryIndices, in the same order. stationBoundsArr
	 * must be indexed by country, as loadCountryBounds returns it. A missing or unreadable file,
	 * or a bad line, throws and discards the groups already built.
	 */
	public static ClusterGroup[] loadStations(File file, int fuelType, ArrayList countryIndices, StationBounds[] stationBoundsArr) throws IOException {
		ImageTintHelper[] fileCountries;
		String abstractPath = file.getAbsolutePath();
		String targetFolder;
		if (fuelType == 1) {
			fileCountries = CNG_COUNTRIES;
			targetFolder = LogMessageBuilder.g(abstractPath, "/lanverel/cng/");
		} else {
			fileCountries = LPG_COUNTRIES;
			targetFolder = LogMessageBuilder.g(abstractPath, "/lanverel/lpg/");
		}
		int countryCount = countryIndices.size();
		ClusterGroup[] groups = new ClusterGroup[countryCount];
		for (int i = 0; i < countryCount; i++) {
			// The list is raw, so each element must be an Integer; it is a valid index into the
			// chosen country table.
			int countryIndex = ((Integer) countryIndices.get(i)).intValue();
			String zipPath = LogMessageBuilder.g(targetFolder, LogMessageBuilder.appendTo(new StringBuilder(), (String) fileCountries[countryIndex].tintInfo, ".zip"));
			StationBounds bounds = stationBoundsArr[countryIndex];
			// The file is closed with the reader, or on its own when its gzip header is bad.
			try (FileInputStream fileStream = new FileInputStream(zipPath);
				 BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new GZIPInputStream(fileStream), StandardCharsets.UTF_8), 2048)) {
				// A null entry in stationBoundsArr fails here with NullPointerException.
				float referencePrice = bounds.referencePrice;
				String currency = bounds.currency;
				float priceFactor = bounds.priceFactor;
				// Fuel types other than 0 and 1 fail here with ArrayIndexOutOfBoundsException,
				// although the path choice above treats them as LPG.
				int styleResId = COUNTRIES_BY_TYPE[fuelType][countryIndex].styleResId;

				groups[i] = new ClusterGroup(parseAllLines(bufferedReader, referencePrice, currency, priceFactor, styleResId), countryIndex, fuelType);
			}
		}

		return groups;
	}

	/**
	 * Parses every remaining line; one malformed line throws and the whole country is lost. An
	 * empty file yields an empty list.
	 */
	private static ArrayList parseAllLines(BufferedReader bufferedReader, float referencePrice, String currency, float priceFactor, int resId) throws IOException {
		// Skip the first line; loadBounds reads it.
		bufferedReader.readLine();

		String line;
		// Sized for about 1000 stations, then trimmed to the real count.
		ArrayList stations = new ArrayList(1000);
		while ((line = bufferedReader.readLine()) != null) {
			ClusterItem station = parseStation(line, referencePrice, currency, priceFactor, resId);
			stations.add(station);
		}

		stations.trimToSize();
		return stations;
	}

	/**
	 * Reads the header of every country file for the fuel type, in table order, so the result can
	 * be indexed by country.
	 */
	public static StationBounds[] loadCountryBounds(File file, int fuelType) throws IOException {
		ImageTintHelper[] fileCountries;
		String abstractPath = file.getAbsolutePath();
		String lanveRelPath = abstractPath + "/lanverel";
		String targetFolder;
		if (fuelType == 1) {
			fileCountries = CNG_COUNTRIES;
			targetFolder = LogMessageBuilder.g(lanveRelPath, "/cng/");
		} else {
			fileCountries = LPG_COUNTRIES;
			targetFolder = LogMessageBuilder.g(lanveRelPath, "/lpg/");
		}
		int portionLength = fileCountries.length;
		StationBounds[] stationBoundsArr = new StationBounds[portionLength];
		String fileName = "";

		try {
			for (int i = 0; i < portionLength; i++) {
				// Thread.interrupted also clears the flag. Callers receive null, not a partial
				// array, and must check for it.
				if (Thread.interrupted()) {
					Log.e("LordeRio-GasFileLoader", "Loading Country Bounds interrupted.");
					return null;
				}

				// Kept outside the loop so the catch below can name the file that failed.
				fileName = (String) fileCountries[i].tintInfo + ".zip";
				String zipPath = targetFolder + fileName;
				stationBoundsArr[i] = loadBounds(zipPath);
			}

			return stationBoundsArr;
		} catch (NumberFormatException e) {
			// Adds the file name to the message; a missing file surfaces as an IOException
			// instead.
			throw new NumberFormatException(e.getMessage() + " in " + fileName);
		}
	}

	/**
	 * Reads only the first line of the file and hands it to StationBounds, which does all the
	 * parsing.
	 */
	public static StationBounds loadBounds(String filePath) throws IOException {
		// The file is closed with the reader, or on its own when its gzip header is bad.
		try (FileInputStream fileInputStream = new FileInputStream(filePath);
			 BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new GZIPInputStream(fileInputStream), StandardCharsets.UTF_8), 1024)) {
            return new StationBounds(bufferedReader.readLine());
		}
	}
}
