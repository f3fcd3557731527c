/*
 * Yes/no dialog built on BaseYesNoDialog that calls f0 on either button and reports only a yes
 * click, through u().V under REQ_LOCATION_SERVIVE_DIALOG.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LocationServiceDialog extends BaseYesNoDialog implements View.OnClickListener {

    public LocationServiceDialog() {
    }

    @Override
    public final View K(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // super.K must run first, since it assigns yesButton and noButton.
        final View rootView = super.K(inflater, container, savedInstanceState);

        this.yesButton.setOnClickListener(this);
        this.noButton.setOnClickListener(this);

        return rootView;
    }

    @Override
    final public void onClick(View view) {

        final int viewId = view.getId();

        f0(false, false); // dialog dismiss

        // f0 has already run for both buttons; only yes sends a bundle, so a no click sends no
        // result.
        if (viewId == R.id.button_yes) {

            Bundle bundle = new Bundle();

            bundle.putBoolean("KEY_BTN_YES_CLICKED", true);

            u().V(bundle, "REQ_LOCATION_SERVIVE_DIALOG");
        }
    }
}
