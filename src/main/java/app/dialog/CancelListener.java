/*
 * Cancelling the dialog stops the target's pending work, route loading or station search as chosen
 * by kind, and clears the target's progressDialog reference.
 */
package app.dialog;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import lorderio.finder.lib.fragments.FragmentRoute;
import lorderio.finder.lib.fragments.FragmentStations;

public final class CancelListener implements DialogInterface.OnCancelListener {
	// 0: the target is a FragmentRoute, otherwise a FragmentStations
	public final int kind;
	public final Fragment target;

	public CancelListener(int kind, Fragment target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		switch (kind) {
			case 0: {
				// kind must match the target's type; a mismatch throws ClassCastException here or
				// at the FragmentStations cast below.
				FragmentRoute route = (FragmentRoute) target;
				route.stopRouteLoader();
				route.progressDialog = null;
				break;
			}
			default: {
				FragmentStations stations = (FragmentStations) target;
				stations.cancelStationSearch();
				stations.progressDialog = null;
				break;
			}
		}
	}
}
