/*
 * Click handler for SettingsDialog that gathers the state of five check controls and returns them.
 * Each click first calls f0 on the dialog. Only the apply button then builds a bundle with the
 * dialog_return_code integer and one boolean per control and passes it to u().V under
 * REQ_SETTINGS_DIALOG, so any other button returns nothing.
 */
package app.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

public final class SettingsClickListener implements View.OnClickListener {

    /**
     * Dialog whose v(), f0 and u() are used on click; the five controls are captured at
     * construction and read only when apply is clicked.
     */
    public final SettingsDialog dialog;

    public final CheckBox satelliteBox;

    public final CheckBox trafficBox;

    public final CheckBox myLocationBox;

    public final RadioButton routeViewButton;

    public final CheckBox runStartBox;

    public SettingsClickListener(SettingsDialog dialog, CheckBox satelliteBox, CheckBox trafficBox, CheckBox myLocationBox,
                          RadioButton routeViewButton, CheckBox runStartBox) {

        this.dialog = dialog;
        this.satelliteBox = satelliteBox;
        this.trafficBox = trafficBox;
        this.myLocationBox = myLocationBox;
        this.routeViewButton = routeViewButton;
        this.runStartBox = runStartBox;
    }

    @Override
    public final void onClick(final View view) {

        // f0 runs before the apply check, so it is called whichever button was pressed.
        dialog.f0(false, false); // dialog dismiss

        if (view.getId() == R.id.settings_dialog_btn_apply) {

            Bundle bundle = new Bundle();

            bundle.putInt("KEY_RETURN_CODE", dialog.v().getInteger(R.integer.dialog_return_code));
            // isChecked is read at click time, so the bundle holds each control's state at the
            // moment of the click.
            bundle.putBoolean("IS_SATELLITE", this.satelliteBox.isChecked());
            bundle.putBoolean("IS_TRAFFIC", this.trafficBox.isChecked());
            bundle.putBoolean("IS_MY_LOCATION", this.myLocationBox.isChecked());
            bundle.putBoolean("IS_ROUTE_VIEW", this.routeViewButton.isChecked());
            bundle.putBoolean("IS_RUN_START_ACTION", this.runStartBox.isChecked());

            dialog.u().V(bundle, "REQ_SETTINGS_DIALOG");
        }
    }
}
