/*
 * Routes a fragment result into FragmentStations according to kind: 0 applies the outcome of an
 * address search, and any other value handles a yes/no answer. Both branches do nothing when
 * stations.A() returns false.
 */
package app.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentResultListener;

import app.dispatch.DispatchTask;
import lorderio.finder.lib.R;
import lorderio.finder.lib.fragments.FragmentStations;

import com.google.android.gms.maps.model.LatLng;

public final class StationsResultListener implements FragmentResultListener {
	// 0: result of the address search, otherwise result of the yes/no question
	public final int kind;
	public final FragmentStations stations;

	public StationsResultListener(FragmentStations stations, int kind) {
		this.kind = kind;
		this.stations = stations;
	}

	@Override
	public final void onFragmentResult(String requestKey, Bundle result) {
		switch (kind) {
			case 0: {
				if (!stations.A()) {
					return;
				}
				// Set before the return code is checked, so a failed search still switches
				// searchMode to 1.
				stations.searchMode = 1;
				// Any code other than STATUS_OK leaves searchLocation, foundAddress and the label
				// unchanged.
				if (result.getInt("RETURN_CODE") == stations.v().getInteger(R.integer.STATUS_OK)) {
					double latitude = result.getDouble("LATITUDE");
					double longitude = result.getDouble("LONGITUDE");
					stations.searchLocation = new LatLng(latitude, longitude);
					String foundAddress = result.getString("FOUND_ADDRESS");
					stations.foundAddress = foundAddress;
					stations.locationLabel.setText(stations.w(R.string.marker_address));
					String addr = stations.w(R.string.address) + foundAddress;
					// The address text goes to a DispatchTask of kind 9, run on the main thread
					// 200 ms later.
					new Handler(Looper.getMainLooper()).postDelayed(new DispatchTask(stations, 9, addr), 200);
				}
				break;
			}
			default: {
				if (!stations.A()) {
					return;
				}
				// A missing key reads as false, so it counts as no.
				if (result.getBoolean("KEY_BTN_YES_CLICKED")) {
					stations.searchMode = 0;
					stations.searchModeSpinner.setSelection(0);
					stations.refreshStations();
				}
				break;
			}
		}
	}
}
