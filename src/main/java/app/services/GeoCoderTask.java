/*
 * Geocoding loader built on the LocationIQ web API. computeResult builds a request URL, fetches
 * JSON through ViewCompatHelper.fetchJson and reduces the reply to coordinates or a formatted
 * address. The worker thread is stored in thread while computeResult runs, so onReset can
 * interrupt it from outside. Each catch maps one exception class to a localized message. Every
 * start restarts the load, and results are delivered only while started is set.
 */
package app.services;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import app.asynctask.AbstractAsyncLoader;
import lorderio.finder.lib.R;
import android.util.Pair;

import com.google.android.gms.maps.model.LatLng;

import compat.ViewCompatHelper;

import java.io.IOException;
import java.net.ConnectException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loader that runs a geocode off the main thread. Type 1 turns an address String into a LatLng,
 * type 2 turns a LatLng into an address String. Failures return a Pair with null data and
 * a message.
 */
public final class GeoCoderTask extends AbstractAsyncLoader {

	/**
	 * Base URL shared by both endpoints and also shown in the no-connection message.
	 */
	private static final String LOCATIONIQ_DOMAIN = "https://eu1.locationiq.com/v1/";
	private static final String ACCESS_TOKEN = "YOUR_LOCATIONIQ_API_KEY";
	/**
	 * Any other type value takes the reverse branch in computeResult.
	 */
	private static final int FORWARD_GEOCODE = 1;

	/**
	 * Set to the worker thread at the start of computeResult and cleared on both exits; onReset
	 * reads it from another thread.
	 */
	public Thread thread;
	/**
	 * A String for forward geocoding, a LatLng for reverse.
	 */
	public final Object query;
	public final int type;

	public GeoCoderTask(int type, Context context, Object query){
		super(context);
		this.query = query;
		this.type = type;
	}

	@Override 
	public void deliverResult(final Object result){
		// Results pass through only once started is set.
		if (started) super.deliverResult(result);
	}

	@Override 
	public Object computeResult(){

		long startTime;
		String error;
		Pair result;
		Object data;

		thread = Thread.currentThread();
		thread.setName("GeoCoderTask");

		try {
			startTime = System.currentTimeMillis();
			// A one-element array lets forwardGeocode hand back the formatted address next to its
			// LatLng return value.
			final String[] formattedAddress = {""};
			data = type == FORWARD_GEOCODE ? forwardGeocode((String) query, formattedAddress) : reverseGeocode((LatLng)query);
			// Forward results pair the coordinates with the formatted address; reverse results
			// pair the address with null.
			result = type == FORWARD_GEOCODE ? new Pair(data, formattedAddress[0]) : new Pair(data, null);
			// only forward (1) and reverse (2) geocoding are supported
			if (type != FORWARD_GEOCODE && type != 2) throw new NullPointerException();
			Log.i("LordeRio-MyGeoCoder", "+++loadInBackground; download duration in ms= " + (System.currentTimeMillis() - startTime) + ", " + (type == FORWARD_GEOCODE ? "Coordinates of Address" : "Address of Coordinates") + ", " + data);
			thread = null;
			return result;

		} catch (InterruptedException e) {
		
			// Both geocode calls declare InterruptedException, and onReset interrupts this thread
			// to cancel a running load.
			error = context.getString(R.string.geocode_interrupted);

		} catch (ConnectException e1) {
			
			// ConnectException is a subclass of IOException, so it must be caught before the
			// broader handler below.
			error = context.getString(R.string.geocode_http_error) + e1.getMessage();

		} catch (IOException e2) {
			
			// Other I/O failures, including an encoding failure in URLEncoder, report the domain
			// rather than the exception text.
			error = context.getString(R.string.geocode_no_connection) + LOCATIONIQ_DOMAIN;

		} catch (JSONException e3) {
			
			// Covers replies of an unexpected shape, including an empty search array, where get(0)
			// throws.
			error = context.getString(R.string.geocode_no_result);
		}
		thread = null;
		// Failures use the same Pair shape with null data, so the receiver tests the first
		// element.
		return new Pair(null, error);
	}

	@Override 
	public void onReset(){
		final Thread thread = this.thread;
		// wasInterrupted records only that a load was running when the interrupt was sent.
		final boolean wasInterrupted = thread != null;

		// thread is non-null only during computeResult, so a reset outside a load interrupts nothing.
		if (wasInterrupted) thread.interrupt();
		Log.i("LordeRio-MyGeoCoder", "onReset; GeoCode interrupted? ? " + wasInterrupted);
	}

	@Override 
	public void onStartLoading(){
		restart();
		Log.i("LordeRio-MyGeoCoder", "onStartLoading; force Load was issued");
	}

	/**
	 * Builds "street number, postcode town, CC" from an address object, taking the first present
	 * key in each fallback chain; road "Main St", house_number "5", postcode "12345", city "Town",
	 * country_code "de" give "Main St 5, 12345 Town, DE".
	 */
	public static String formatAddress(final JSONObject obj) throws JSONException{

		final StringBuilder sb = new StringBuilder(20);
		// Street 

		// road, cycleway, path
		if(obj.has("road")){
			sb.append(obj.getString("road"));
		} else if(obj.has("cycleway")){
			sb.append(obj.getString("cycleway"));
		} else if(obj.has("path")){
			sb.append(obj.getString("path"));
		}
		// House number
		if(obj.has("house_number")){	
			sb.append(' ');
			sb.append(obj.getString("house_number"));
		}
		// The separator is added only when a street or house number was written; otherwise the
		// result starts with the postcode or town.
		String comma = sb.length() < 1 ? "" : ", ";
		// Town...
		sb.append(comma);
		// The postcode is followed by a space even when no town key follows.
		if(obj.has("postcode")){
			sb.append(obj.getString("postcode"));
			sb.append(' ');
		}
		if(obj.has("city")){
			sb.append(obj.getString("city"));

		} else if(obj.has("name")){
			sb.append(obj.getString("name"));

		} else if(obj.has("county")){
			sb.append(obj.getString("county"));

		} else if(obj.has("state_district")){
			sb.append(obj.getString("state_district"));

		} else if(obj.has("state")){
			sb.append(obj.getString("state"));
		}

		// toUpperCase here uses the default locale.
		if(obj.has("country_code")){
			sb.append(", ");
			sb.append(obj.getString("country_code").toUpperCase());
		}
		return sb.toString();
	}

	/**
	* Convert geographic coordinates to an address 
	* @throws IOException
	*/
	public static String reverseGeocode(final LatLng rLatLng) throws IOException, JSONException, InterruptedException {

		// German is requested as-is; every other device language falls back to English.
		String langCode = Locale.getDefault().getLanguage();
		langCode = langCode.equals("de") ? langCode : "en";
		// Coordinates are appended in Double's default string form.
		final String GET_URL = LOCATIONIQ_DOMAIN + "reverse.php?key=" + ACCESS_TOKEN + "&limit=1&format=json&addressdetails=1&normalizecity=1&accept-language=" + langCode + "&lon=" + rLatLng.longitude + "&lat=" + rLatLng.latitude;

		final JSONObject jsonObj = new JSONObject(ViewCompatHelper.fetchJson(GET_URL));

		// Throws JSONException when the reply has no address object.
		return formatAddress(jsonObj.getJSONObject("address"));
	}

	/**
	* Convert an address to geographic coordinates
	* @param address The address string
	* @param formattedAddress An array of length 1 to hold the formatted street address
	* @return The corresponding geographical coordinates
	* @throws IOException
	*/
	public static LatLng forwardGeocode(final String address, final String[] formattedAddress) throws JSONException, IOException, InterruptedException{

		String encodedString;
		// The Charset overload of URLEncoder.encode exists only from API 33; older levels use the
		// charset-name form, which declares UnsupportedEncodingException.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){

			encodedString = URLEncoder.encode(address, StandardCharsets.UTF_8);

		}else{

			encodedString = URLEncoder.encode(address, "UTF-8");
		}
		String langCode = Locale.getDefault().getLanguage();
		langCode = langCode.equals("de") ? langCode : "en";
		final String GET_URL = LOCATIONIQ_DOMAIN + "search.php?key=" + ACCESS_TOKEN + "&limit=1&format=json&addressdetails=1&normalizecity=1&accept-language=" + langCode + "&q=" + encodedString;

		// The search endpoint answers with a JSON array; limit=1 in the URL keeps it to at most
		// one entry.
		final JSONArray jsonArray = new JSONArray(ViewCompatHelper.fetchJson(GET_URL));

		final JSONObject jsonObj = (JSONObject) jsonArray.get(0); // we are using a limit = 1

		final double lat = jsonObj.getDouble("lat");
		final double lng = jsonObj.getDouble("lon");
		final LatLng gLatLng = new LatLng(lat, lng);
		// Written only after both coordinates parse, so on failure the caller's slot keeps its
		// previous value.
		formattedAddress[0] = formatAddress(jsonObj.getJSONObject("address")); 

		return gLatLng;
	}
}
