/*
 * Base for two-button dialogs: K inflates the shared yes/no layout, fills the text and title from
 * arguments, stores both buttons and docks the window at the bottom. It sets no click listeners,
 * so a subclass overrides K, calls super.K and then wires yesButton and noButton, as
 * LocationServiceDialog does. S gives the yes button focus.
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import compat.ViewCompatHelper;

public abstract class BaseYesNoDialog extends DialogFragment {

    /**
     * Set in K; subclasses read it after super.K returns, and S focuses it.
     */
    public Button yesButton;

    public Button noButton;

    public BaseYesNoDialog() {
    }

    @Override
    public final void J(Bundle savedInstanceState) {

        super.J(savedInstanceState);
        i0(R.style.CustomSettingsDialog);
    }

    /**
     * Left non-final so subclasses can extend it; the returned view is the inflated root layout.
     */
    @Override
    public View K(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle args = this.i;

        final View rootView = s().inflate(R.layout.alert_yesno_dialog, null, false);

        // Each required view is checked, and a missing one throws an NPE naming its id.
        TextView textTV = (TextView) ViewCompatHelper.findViewInChildren(R.id.textview_alert, rootView);
        if (textTV == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.textview_alert)));
        }
        Button noButton = (Button) ViewCompatHelper.findViewInChildren(R.id.button_no, rootView);
        if (noButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.button_no)));
        }
        Button yesButton = (Button) ViewCompatHelper.findViewInChildren(R.id.button_yes, rootView);
        if (yesButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.button_yes)));
        }

        final LinearLayout layout = (LinearLayout) rootView;

        this.noButton = noButton;
        this.yesButton = yesButton;

        // The alert text is set on every call, as the freshly inflated TextView keeps none after
        // recreation.
        String alertText = args.getString("ALERT_TEXT");
        textTV.setText(alertText);

        requireDialog();

        final Dialog dialog = this.mDialog;
        final int titleId = args.getInt("TITLE_ID");
        dialog.setTitle(titleId);
        dialog.setCanceledOnTouchOutside(true);

        final Window window = dialog.getWindow();

        // Dim, bottom gravity and the 100 px offset apply only when the window exists.
        if (window != null) {

            window.setDimAmount(0.30f);
            window.setGravity(Gravity.BOTTOM);

            WindowManager.LayoutParams params = window.getAttributes();
            params.y = 100; // margin to bottom
            window.setAttributes(params);
        }

        // savedInstanceState is null only on first creation, which is what this logs.
        Log.i("LordeRio-BaseYesNoDialog", " onCreateView; first start? " + (savedInstanceState == null));

        return layout;
    }

    @Override
    public final void S() {
        H = true;
        // yesButton is assigned in K, so S needs K to have run first.
        yesButton.requestFocus();
        Log.i("LordeRio-BaseYesNoDialog", "onResume");
    }
}
