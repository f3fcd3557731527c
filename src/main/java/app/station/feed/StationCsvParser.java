/*
 * Downloads a CSV list of alternative-fuel stations for one fuel type and country, turns each
 * usable row into a delimited text record, and saves the records through GeoUtils.
 * downloadStations builds the request address, opens the connection and passes a buffered reader
 * to parseStations. parseStations skips the header, splits each row on unquoted commas, keeps the
 * stations inside the latitude and longitude limits, and puts a summary record of bounds, currency
 * and price factor first. Rows with bad numbers or too few fields are logged and skipped.
 * Connection failures, empty results and read or write failures are reported as LocationException
 * with a message from the string resources.
 */
package app.station.feed;

import android.content.Context;
import android.util.Log;

import app.services.AppUtils;
import app.services.LocationException;

import util.GeoUtils;

import java.io.BufferedReader;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;

public abstract class StationCsvParser {

    /**
     * downloadStations picks the fuel type by index, so fuelIdx must be 0 or 1.
     */
    public static final String[] FUEL_TYPES = new String[] {"LPG", "CNG"};

    // Splits on commas that are not inside double quotes.
    public static final Pattern COMMA_PATTERN =
            Pattern.compile(",(?=([^\"]*\"[^\"]*\")*[^\"]*$)");

    /**
     * Returns raw strings: element 0 is the summary record and each later element is one station,
     * with its fields joined by two backslash characters.
     */
    public static ArrayList parseStations(
            final BufferedReader reader,
            final double latLimit,
            final String currency,
            final float priceFactor) throws IOException {
        final ArrayList stations = new ArrayList(1000);
        // column remembers which index was being read so that the catch blocks can log it.
        int column = 0;
        final String logTag = "LordeRio-AmericaCsvParser";

        // Skip the header line.
        reader.readLine();
        String line = reader.readLine();
        // count numbers the data lines from 1, not counting the header.
        int count = 1;
        // The bounds start inverted so the first kept station sets all four; if no station is
        // kept, they stay at plus or minus Double.MAX_VALUE in the summary.
        double minLat = Double.MAX_VALUE;
        double maxLat = -Double.MAX_VALUE;
        double minLng = Double.MAX_VALUE;
        double maxLng = -Double.MAX_VALUE;

        while (line != null) {
            column = 0;
            // Quoted fields keep their quote marks and commas: a,"b, c",d splits into a, "b, c"
            // and d. Pattern.split also drops trailing empty strings, so a row that ends in empty
            // fields gives fewer parts and is caught below as out of bounds.
            final String[] parts = StationCsvParser.COMMA_PATTERN.split(line);

            try {
                column = 26;
                final String dealCode = parts[column];

                column = 24;
                final double latitude = Double.parseDouble(parts[24]);

                column = 25;
                final double longitude = Double.parseDouble(parts[25]);

                final String stationName = parts[1];
                String street = parts[2];

                final String quoteMark = "\"";
                // Removes the quote marks that the split leaves on quoted street values.
                if (street.contains(quoteMark)) {
                    street = street.replace("\"", "");
                }

                final String city = parts[4];
                final String stateCode = parts[5];
                // Keeps only points south of latLimit and west of 50 degrees west. For example,
                // with latLimit 72 a station at 40.7, -74.0 is kept, and one at 40.7, -30.0 is
                // logged and dropped.
                final boolean isValidLatitude = latitude < latLimit && longitude < -50.0;
                if (isValidLatitude) {
                    minLat = Math.min(latitude, minLat);
                    maxLat = Math.max(latitude, maxLat);
                    minLng = Math.min(longitude, minLng);
                    maxLng = Math.max(longitude, maxLng);
                    String paymentMethods = parts[13];
                    // An empty card field is stored as a single space so that the record field is
                    // not empty.
                    if (paymentMethods.isEmpty()) {
                        paymentMethods = " ";
                    } else {
                        paymentMethods = AppUtils.formatCardTypes(paymentMethods);
                    }
                    // The last two fields are fixed at -1.0 and -1 for each station.
                    stations.add(latitude + "\\\\" + longitude + "\\\\" + stationName + "; " + street + "; " + parts[6] + " " + city + ", " + stateCode + " (" + dealCode + ")" + "\\\\" + parts[8] + "; " + parts[11] + "; " + parts[12] + "; Accepted Cards: " + paymentMethods + "\\\\-1.0\\\\-1");
                }
                else {
                    final StringBuilder sb = new StringBuilder();
                    sb.append("parseFileForStations; outside Lat/lng bounds; latitude: ");
                    sb.append(latitude);
                    sb.append(", longitude= ");
                    sb.append(longitude);
                    sb.append(", ");
                    sb.append("Station name= ");
                    sb.append(stationName);
                    sb.append(", ");
                    sb.append("Street= ");
                    sb.append(street);
                    sb.append(", ");
                    sb.append("City= ");
                    sb.append(city);
                    sb.append(", ");
                    sb.append("State= ");
                    sb.append(stateCode);
                    Log.e("LordeRio-AmericaCsvParser",sb.toString());
                }
            } catch (final NumberFormatException ex) {
                // A row with a coordinate that cannot be parsed is logged and skipped, and parsing
                // goes on with the next line.
                Log.e(logTag, "No valid number in line no= " + count + ", at index= " + column);
                Log.e(logTag, "in line=".concat(line));
            } catch (final IndexOutOfBoundsException ignored) {
                // Short rows are logged and skipped the same way.
                Log.e(logTag, "Index out of bounds in line no= " + count + ", " +
                        "index= " + column);
                Log.e(logTag, "in line=".concat(line));
            }

            line = reader.readLine();
            ++count;
        }

        // Header entry: bounds, currency and price factor.
        final StringBuilder sb2 = new StringBuilder();
        sb2.append(minLat);
        sb2.append("\\\\");
        sb2.append(maxLat);
        sb2.append("\\\\");
        sb2.append(minLng);
        sb2.append("\\\\");
        sb2.append(maxLng);
        sb2.append("\\\\");
        sb2.append(0);
        sb2.append("\\\\");
        sb2.append(0.0);
        sb2.append("\\\\");
        sb2.append(currency);
        sb2.append("\\\\");
        sb2.append(priceFactor);
        sb2.append("\\\\");
        // Inserted at index 0 after the loop, because the bounds are known only once every row has
        // been read.
        stations.add(0, sb2.toString());

        // Drops the spare capacity of the list, which started at 1000 slots, before it is returned
        // and saved.
        stations.trimToSize();
        reader.close();

        return stations;
    }

    public static int downloadStations(
            final Context context,
            final int fuelIdx,
            final String filePath,
            final String countryCode,
            final double latLimit,
            final String currency,
            final float priceFactor) throws LocationException,
            IOException {
        // An index other than 0 or 1 throws ArrayIndexOutOfBoundsException before any connection
        // is made.
        final String fuelType = FUEL_TYPES[fuelIdx];
        final StringBuilder sb2 = new StringBuilder();
        final HttpsURLConnection conn;

        int stationCount = 0;
        final FilterInputStream is;

        sb2.append("https://developer.nrel.gov/api/alt-fuel-stations/v1.csv?api_key=YOUR_API_KEY&status=E&access=public&fuel_type=");
        sb2.append(fuelType);
        sb2.append("&country=");
        // The country code is sent in upper case, so "us" becomes "US".
        sb2.append(countryCode.toUpperCase());

        try {
            // Connection setup failures become LocationException. The log gets the underlying
            // message, while the thrown message carries the resource text and the fuel type.
            conn = GeoUtils.openConnection(sb2.toString());
        } catch (final MalformedURLException ex) {
            final StringBuilder sb;
            sb = new StringBuilder();
            sb.append(context.getString(R.string.err_download_url));
            sb.append('\n');
            sb.append("https://developer.nrel.gov/api/alt-fuel-stations/ ");
            sb.append(fuelType);

            final String errMsg;
            errMsg = sb.toString();

            Log.e("LordeRio-AmericaCsvParser",
                    "processGasFile; " + errMsg + "Error: " + ex.getMessage());

            throw new LocationException(errMsg);
        } catch (final IOException ex2) {
            final StringBuilder sb1 = new StringBuilder();
            sb1.append(context.getString(R.string.err_connect_download));
            sb1.append('\n');
            sb1.append("https://developer.nrel.gov/api/alt-fuel-stations/ ");
            sb1.append(fuelType);

            final String errMsg = sb1.toString();
            Log.e("LordeRio-AmericaCsvParser",
                    "processGasFile; " + errMsg + "Error: " + ex2.getMessage());

            throw new LocationException(errMsg);
        }

        is = GeoUtils.openInputStream(conn);

        try (
                BufferedReader reader = new BufferedReader(new InputStreamReader(is,
                         StandardCharsets.UTF_8),
                         4048)) {
            final ArrayList stations = parseStations(reader, latLimit, currency, priceFactor);
            // A single element is only the summary record, so no station passed the filters.
            if (stations.size() <= 1) {
                final StringBuilder sb3 = new StringBuilder();
                sb3.append(context.getString(R.string.err_no_stations_downloaded));
                sb3.append('\n');
                sb3.append("web address= https://developer.nrel.gov/api/alt-fuel-stations/ ");
                sb3.append(fuelType);
                throw new LocationException(sb3.toString());
            } else {
                GeoUtils.saveStations(filePath, stations);
                final int savedStationCount;
                // The summary record is not a station, so it is left out of the count.
                savedStationCount = stations.size() - 1;

                Log.i("LordeRio-AmericaCsvParser",
                        savedStationCount + " stations saved to " + filePath);
                stationCount = savedStationCount;
            }
        } catch (final IOException ex3) {
            // Read errors during parsing and write errors in saveStations both end up here, and
            // both are reported with the write-failure message and the file path.
            final StringBuilder sb4 = new StringBuilder();
            sb4.append(context.getString(R.string.err_write_station_file));
            sb4.append(filePath);
            sb4.append('\n');
            sb4.append(ex3.getMessage());

            final String errMsg2 = sb4.toString();
            throw new LocationException(errMsg2);
        } finally {
            // Runs on success and on each exception from the try block.
            conn.disconnect();
        }

        return stationCount;
    }
}
