/*
 * Static helpers used around the map view. They gzip and gunzip UTF-8 text, and they parse
 * prefixed messages from JavaScript into coordinates, a station id or a record number with a gas
 * type. They also expand card-type codes, check location permission and open three dialog
 * fragments. findPrefixIndex tells which of the two messagePrefixes a message carries. Each parse
 * method then accepts only its own prefix and splits the rest on backslashes, reporting a bad
 * message with a NumberFormatException that includes the message text. The three show methods fill
 * a Bundle of arguments for a new dialog fragment and use one fixed tag per dialog.
 */
package app.services;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.BackStackRecord;

import androidx.appcompat.app.AppCompatActivity;
import app.dialog.AlertDialogFragment;
import app.dialog.NavigationDialog;
import app.price.UpdatePriceFragment;

import com.google.android.gms.internal.base.zao;
import com.google.android.gms.maps.model.LatLng;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public abstract class AppUtils {

	/**
	 * Index 0 marks a station-index message and index 1 a record-number/gas-type message;
	 * findPrefixIndex returns these indices, and parseStationId and parseRecnoGasType each read
	 * one fixed entry.
	 */
	public static final String[] messagePrefixes = new String[]{
		"station-ind,location=", "recno,gastype="
	};
	/**
	 * Matches one literal backslash, the field separator in messages; the regex needs two
	 * backslashes, written as four in Java source.
	 */
	public static final Pattern backslashPattern = Pattern.compile("\\\\");
	/**
	 * Splits card-type lists on single spaces, so two spaces in a row produce an empty token.
	 */
	public static final Pattern spacePattern = Pattern.compile(" ");

	/**
	 * Inflates a gzip byte array and decodes it as UTF-8; throws IOException on corrupt data or
	 * when the running thread is interrupted between reads.
	 */
	public static String decompress(final byte[] compressed) throws IOException{
		final int bufferSize = 4096;
		// Bytes are collected and decoded once, so a UTF-8 character split between blocks stays whole.
		final ByteArrayOutputStream sb = new ByteArrayOutputStream(10000);
		// Try-with-resources closes the stream even when the interrupt check throws.
		try (GZIPInputStream inStream = new GZIPInputStream(new ByteArrayInputStream(compressed), bufferSize)) {
			int count;
			byte[] block = new byte[bufferSize];

			// read returns -1 only at the end of the gzip data; Thread.interrupted below also
			// clears the flag, so the thrown IOException is then the only trace of the interrupt.
			while ((count = inStream.read(block)) != -1) {
				// Check if the decompressed thread was interrupted. 
				// Close the decompressor and clean up
				if (Thread.interrupted()) throw new IOException("Decompression was interrupted.");
				sb.write(block, 0, count);
			}
			// inStream.close() is implicit call
		}
		// An empty gzip payload yields an empty string.
		return sb.toString("UTF-8");
	}

	/**
	 * Expands one-letter card codes in a space-separated list; longer tokens pass through
	 * unchanged and unknown single letters become NN, e.g. "M V Visa X" gives "MasterCard, Visa,
	 * Visa, NN, " with ", " after every token.
	 */
	public static String formatCardTypes(final String rawCC){
		final int ccLen = 21;
		// Interior empty tokens have length 0, skip the switch and are appended as empty entries:
		// "M  V" gives "MasterCard, , Visa, ".
		final String[] rawCCArr = spacePattern.split(rawCC);
		final StringBuilder sb = new StringBuilder(ccLen);
		for (String cc: rawCCArr){
			if (cc.length() == 1){
				switch(cc){
					case "M" :
						cc = "MasterCard";
						break;
					case "V" :
						cc = "Visa";
						break;
					case "A" :
						cc = "AmericanExpress";
						break;
					case "D" :
						cc = "Discover";
						break;
					default :
						cc = "NN";
						break;
				}
			}
			sb.append(cc).append(", ");
		}
		return sb.toString();
	}

	/**
	 * Gzips the UTF-8 bytes of the string; decompress reverses it.
	 */
	public static byte[] compress(final String evJson) throws IOException{
		// Re-compressed JSON String 
		final ByteArrayOutputStream bArrOutStream = new ByteArrayOutputStream();
		// The gzip trailer and buffered bytes reach bArrOutStream only when the stream closes,
		// which is why the array is read after the try block.
		try(OutputStream gOutStream = new GZIPOutputStream(new BufferedOutputStream(bArrOutStream))){
			gOutStream.write(evJson.getBytes(StandardCharsets.UTF_8));
		} // IOException is thrown when compression fails.
		return bArrOutStream.toByteArray();
	}

	/**
	 * Reads fields mode and mode+1 after the prefix as latitude and longitude; for prefix "p=",
	 * mode 0 and "p=52.5\13.4" it returns (52.5, 13.4), while mode 1 needs at least three fields.
	 */
	public static LatLng parseLatLng(final int mode, final String jsMsg, final String prefix){

		// errorMsg advances as each check passes, so the thrown exception names the last stage
		// reached.
		String errorMsg = "Javascript Message no route alert: ";

		final LatLng oLatLng;

		if (jsMsg.startsWith(prefix)) { 
			// Get the coordinates of the alert
			final String coordinatesMsg = jsMsg.substring(prefix.length());
			errorMsg = "Javascript Message contains no parameters: ";
			if (!coordinatesMsg.isEmpty()) {
				final String[] messageParams = backslashPattern.split(coordinatesMsg);
				// More than mode+1 fields means both indices mode and mode+1 exist.
				if(messageParams.length > mode + 1) {
					try {
						errorMsg = "Javascript Message with invalid number: ";

						// If either parse fails, control falls through to the throw below with the
						// invalid-number message.
						final double rLatitude  = Double.parseDouble(messageParams[mode]);
						final double rLongitude = Double.parseDouble(messageParams[mode + 1]);
						oLatLng = new LatLng(rLatitude, rLongitude);
						return oLatLng;
						
					} catch (NumberFormatException e) {
						// Nothing to do, handle this error after all tests !
					}
				}
			}
		}
		// Reached on a missing prefix, an empty remainder, too few fields or a bad number.
		throw new NumberFormatException(errorMsg + jsMsg);
	}

	/**
	 * Returns 0 for a station-index message and 1 for a record-number message, and throws
	 * NumberFormatException when neither prefix matches.
	 */
	public static int findPrefixIndex(final String jsMsg){
		int prefixIndex = 0; 
		final String[] msgPrefixes = messagePrefixes;
		int i = 0;
		// The bound 2 is the length of messagePrefixes; prefixIndex counts the prefixes that fail
		// before the first match, so it equals the matching index.
		while(i < 2){
			if(! jsMsg.startsWith(msgPrefixes[i])){
				++prefixIndex;
			}else{
				break;
			}
			++i;
		}
		// No known prefix found
		if(prefixIndex == 2){
		
			throw new NumberFormatException("Message from Javascript contains no number: " + jsMsg);
		}
		return prefixIndex;
	}

	/**
	 * Returns the first backslash field after the station-index prefix as an int, e.g.
	 * "station-ind,location=17\52.5\13.4" gives 17.
	 */
	public static int parseStationId(final String jsMsg){
		

		if (jsMsg.startsWith(messagePrefixes[0])){ // idx = 0
			
			// keep msg behind prefix. The station index comes first
			final String idString = jsMsg.substring(messagePrefixes[0].length());
			// An empty remainder skips parsing and reaches the throw; a non-numeric first field
			// throws from Integer.parseInt instead.
			if(!idString.isEmpty()){
			
				final String[] params = backslashPattern.split(idString); 
				
				return Integer.parseInt(params[0]);
			}
		}
		
		throw new NumberFormatException("Message from Javascript contains no number: " + jsMsg);	
	}

	/**
	 * Returns {recno, gasType}; exactly two non-empty fields are required, so a message with a
	 * third field such as "\1" is rejected.
	 */
	public static int[] parseRecnoGasType(final String jsMsg){

		// Message format: recno,gastype=9482\4
		if (jsMsg.startsWith(messagePrefixes[1])){ // idx = 1

			final String idString = jsMsg.substring(messagePrefixes[1].length());
			
			final String[] params = backslashPattern.split(idString);
			if(params.length == 2 && !params[0].isEmpty() && !params[1].isEmpty()){
		
				// Split the parameter string. 

				final int recno = Integer.parseInt(params[0]);
				final int gasType = Integer.parseInt(params[1]);

				return new int[]{recno, gasType};
			}
		}
		
		throw new NumberFormatException("Message from Javascript contains no number: " + jsMsg);
	}

	/**
	 * Fine location counts as granted; coarse location only when not on API level 30.
	 */
	public static boolean hasLocationPermission(Context context){

		// Below API 23 permissions are granted at install time, so no runtime check is made.
		boolean hasLocationPermission = android.os.Build.VERSION.SDK_INT < 23;
		// PERMISSION_GRANTED
		if(!hasLocationPermission && 
				zao.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0){
			hasLocationPermission = true;

		} else if(!hasLocationPermission && 
				zao.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0 &&
				android.os.Build.VERSION.SDK_INT != 30){
			hasLocationPermission = true;
		}
		return hasLocationPermission;
	}


	/**
	 * Shows an alert dialog fragment with the given title resource and text, and only while the
	 * fragment is added; otherwise nothing happens. FINISH_ACTIVITY is passed as false.
	 */
	public static void showAlertDialog(Fragment fragment, int dialogHeaderId, String errorMsg){

		if (fragment.isAdded()){
			FragmentManager fm = fragment.u();
			Fragment prev = fm.B("FRAGM_ALERT_DIALOG");

			// Runs only when fm.B returned a fragment for this tag; the BackStackRecord works on
			// the same FragmentManager that then shows the new dialog under that tag.
			if (prev != null) {
				BackStackRecord ft = new BackStackRecord(fm);
				ft.g(prev);
				ft.d(false);
			}
			// Create the dialog fragment and show it

			final AlertDialogFragment newFragment = new AlertDialogFragment();
			final Bundle args = new Bundle();

			args.putInt("TITLE_ID", dialogHeaderId);
			args.putString("ALERT_TEXT", errorMsg);
			args.putBoolean("FINISH_ACTIVITY", false);
			newFragment.d0(args);
			newFragment.j0(fm, "FRAGM_ALERT_DIALOG");
		}
	}

	/**
	 * Passes the destination as DEST_LATITUDE and DEST_LONGITUDE; the activity's support
	 * FragmentManager hosts the dialog, and no added-state check is made here.
	 */
	public static void showLocationDialog(AppCompatActivity activity, LatLng eLatLng){
		final FragmentManager fm = activity.getSupportFragmentManager();
		final Fragment prev = fm.B("TAG_FRAGM_LOCATION_DIALOG");

		if (prev != null) {
			final BackStackRecord ft = new BackStackRecord(fm);
			ft.g(prev);
			ft.d(false);
		}

		// Create the dialog fragment and show it
		final NavigationDialog newFragment = new NavigationDialog();
		final Bundle args = new Bundle();
	
		args.putDouble("DEST_LATITUDE", eLatLng.latitude);
		args.putDouble("DEST_LONGITUDE", eLatLng.longitude);
		newFragment.d0(args);
		newFragment.j0(fm, "TAG_FRAGM_LOCATION_DIALOG");
	}

	/**
	 * Opens the price-update dialog for one station and gas type on the FragmentManager the caller
	 * supplies.
	 */
	public static void showPriceDialog(FragmentManager fm, int gasType, int stationId){

		Fragment prev = fm.B("_FRAGM_UPDATE_PRICE_DIALOG");

		if (prev != null) {
			// Remove the previous price dialog
			BackStackRecord ft = new BackStackRecord(fm);
			ft.g(prev);
			ft.d(false);
		}
		// Create the dialog fragment and show it
		final UpdatePriceFragment newFragment = new UpdatePriceFragment();
		final Bundle args = new Bundle();
	
		args.putInt("GAS_TYPE", gasType);
		args.putInt("STAION_ID", stationId);
		newFragment.d0(args);
		newFragment.j0(fm, "_FRAGM_UPDATE_PRICE_DIALOG");
	}
}
