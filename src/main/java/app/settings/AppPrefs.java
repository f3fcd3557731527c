/*
 * Static helpers that read the app's own package info and write map switches and route waypoints
 * into two private SharedPreferences files, MapManagerPrefs and RouteFormPrefs. Writes use apply,
 * so they reach memory at once and disk asynchronously.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import text.LogMessageBuilder;

import compat.PackageFlags;

/**
 * Application-level Preferences  <code>AppPrefs</code><br>
 *
 * Central place for the version info, the map settings and the route waypoints
 */
public abstract class AppPrefs {
	/**
	 * Ten slots, only the first two filled.
	 */
	public static final String[] sampleAddresses = {"Innsbruck", "Beispielstr. 1, Musterstadt",
		"", "",
		"", "",
		"", "",
		"", ""};
	public static final float[] defaultZooms = {10.0f, 5.0f };


	@SuppressWarnings("deprecation")
	public static PackageInfo getPackageInfo(Context context) {
		String LOG_TAG = "LordeRio-VersionPrefs";
		PackageInfo packageInfo = null;
		PackageManager packageManager = context.getPackageManager();
		String packageName = context.getPackageName();
		try {
			// From API 33 the flags-object overload is used, since the int one is deprecated
			// there. Returns null after logging if the package is not found.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				packageInfo = packageManager
						.getPackageInfo(packageName, PackageFlags.defaultFlags());
			}
			else packageInfo = packageManager //deprecated
					.getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(LOG_TAG, "Package not found. could not get version code.");
		}
		return packageInfo;
	}

	public static void saveMapSettings(Context context,
			boolean satellite, boolean traffic, boolean myLocation, boolean routeView, boolean initAction) {
		// Overwrites all five switches in one edit.
		context.getSharedPreferences("MapManagerPrefs", Context.MODE_PRIVATE).edit()
				.putBoolean("satellite", satellite)
				.putBoolean("traffic", traffic)
				.putBoolean("my_location", myLocation)
				.putBoolean("route_view", routeView)
				.putBoolean("run_start_action", initAction)
				.apply();
	}

	public static void saveWaypoints(Context context, String[] waypoints) {
		SharedPreferences.Editor editor = context.getSharedPreferences("RouteFormPrefs", Context.MODE_PRIVATE).edit();
		int max = waypoints.length;
		// The count lets the entries be read back by index; keys left over from a longer earlier
		// list stay in the file.
		editor.putInt("key_no_waypoints", max);
		for (int i=0; i<max; ++i) {
			editor.putString(LogMessageBuilder.e(i, "key_waypoints_"), waypoints[i]);
		}
		editor.apply();
	}

}
