/*
 * Builds a settings dialog from an inflated layout. It looks up nine widgets and throws
 * NullPointerException naming the first missing one. Only on a fresh start does it set the
 * checkboxes and the two radio buttons from boolean keys of the bundle in field i. It then titles
 * the dialog from TITLE_ID, lets an outside touch cancel it and pins the window to the top. One
 * SettingsClickListener, given the option widgets, serves both the apply and cancel buttons. K
 * stores the apply button that S later focuses, so K must run before S.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.fragment.app.DialogFragment;

import lorderio.finder.lib.R;
import compat.ViewCompatHelper;

public class SettingsDialog extends DialogFragment {

	/**
	 * Set only in K; S calls requestFocus on it, so it is null until K has run.
	 */
	public Button applyButton;

	@Override
	public final void J(Bundle savedInstanceState) {
		super.J(savedInstanceState);
		// dialog theme
		i0(R.style.SettingsDialogTheme);
	}

	/**
	 * Builds the settings view; the options are taken from the arguments unless a saved state is restored.
	 */
	@Override
	public final View K(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root;
		CheckBox isCheckSatellite, isCheckMyLocation, isCheckTraffic, isCheckRunStartAction;
		Button btnApply, btnCancel;
		RadioButton rbRouteView, rbStraightView;
		RadioGroup rgRouteDefaultView;
		// Stays 0 when every view was found; resource IDs are never 0, so 0 serves as the
		// nothing-missing marker.
		int missingId;

		Bundle args = this.i;
		root = s().inflate(R.layout.settings_dialog_layout, null, false);
		btnCancel = (Button) ViewCompatHelper.findViewInChildren(R.id.settings_dialog_btn_cancel, root);
		btnApply = (Button) ViewCompatHelper.findViewInChildren(R.id.settings_dialog_btn_apply, root);
		rgRouteDefaultView = (RadioGroup) ViewCompatHelper.findViewInChildren(R.id.settings_dialog_rg_default_route_view, root);
		isCheckSatellite = (CheckBox) ViewCompatHelper.findViewInChildren(R.id.settings_dialog_cb_satellite, root);
		isCheckTraffic = (CheckBox) ViewCompatHelper.findViewInChildren(R.id.settings_dialog_cb_traffic, root);
		isCheckMyLocation = (CheckBox) ViewCompatHelper.findViewInChildren(R.id.settings_dialog_cb_mylocation, root);
		rbRouteView = (RadioButton) ViewCompatHelper.findViewInChildren(R.id.settings_dialog_rb_route_view, root);
		rbStraightView = (RadioButton) ViewCompatHelper.findViewInChildren(R.id.settings_dialog_rb_straight_view, root);
		isCheckRunStartAction = (CheckBox) ViewCompatHelper.findViewInChildren(R.id.settings_dialog_cb_autostart, root);
		// the first required view that is missing from the layout
		if (btnCancel == null) {
			missingId = R.id.settings_dialog_btn_cancel;
		} else if (btnApply == null) {
			missingId = R.id.settings_dialog_btn_apply;
		} else if (rgRouteDefaultView == null) {
			missingId = R.id.settings_dialog_rg_default_route_view;
		} else if (isCheckMyLocation == null) {
			missingId = R.id.settings_dialog_cb_mylocation;
		} else if (rbRouteView == null) {
			missingId = R.id.settings_dialog_rb_route_view;
		} else if (isCheckRunStartAction == null) {
			missingId = R.id.settings_dialog_cb_autostart;
		} else if (isCheckSatellite == null) {
			missingId = R.id.settings_dialog_cb_satellite;
		} else if (rbStraightView == null) {
			missingId = R.id.settings_dialog_rb_straight_view;
		} else if (isCheckTraffic == null) {
			missingId = R.id.settings_dialog_cb_traffic;
		} else {
			missingId = 0;
		}
		// The checks run in a fixed order, so when several views are missing only the first in
		// that chain is reported; for example, with both cancel and traffic absent, the message
		// names cancel.
		if (missingId != 0) {
			String resourceName = root.getResources().getResourceName(missingId);
			throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
		}
		// On re-creation the bundle is not read again, so its starting values do not overwrite the
		// widgets.
		if (savedInstanceState == null) {

			isCheckSatellite.setChecked(args.getBoolean("IS_SATELLITE"));
			isCheckTraffic.setChecked(args.getBoolean("IS_TRAFFIC"));
			isCheckMyLocation.setChecked(args.getBoolean("IS_MY_LOCATION"));
			boolean isRouteView = args.getBoolean("IS_ROUTE_VIEW");
			rbRouteView.setChecked(isRouteView);
			// The two radio buttons are set as opposites, so exactly one is checked; a missing
			// IS_ROUTE_VIEW key reads as false and checks the straight view.
			rbStraightView.setChecked(!isRouteView);
			isCheckRunStartAction.setChecked(args.getBoolean("IS_RUN_START_ACTION"));
		}

		this.applyButton = btnApply;

		requireDialog();
		Dialog dialog = this.mDialog;
		dialog.setTitle(args.getInt("TITLE_ID"));
		dialog.setCanceledOnTouchOutside(true);
		// Only rbRouteView goes to the listener, not rbStraightView.
		SettingsClickListener clickListener = new SettingsClickListener(this, isCheckSatellite, isCheckTraffic, isCheckMyLocation, rbRouteView, isCheckRunStartAction);
		this.applyButton.setOnClickListener(clickListener);
		btnCancel.setOnClickListener(clickListener);
		Window window = dialog.getWindow();
		if (window != null) {
			window.setDimAmount(0.3F); // dims the background behind the dialog
			window.setGravity(Gravity.TOP);
		}
		// The layout root must be a ScrollView, or this cast throws ClassCastException.
		return (ScrollView) root;
	}

	@Override
	public final void S() {
		super.S();
		this.applyButton.requestFocus();
		Log.i("LordeRio-SettingsDialog", "onResume");
	}
}
