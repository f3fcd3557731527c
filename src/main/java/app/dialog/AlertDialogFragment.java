/*
 * Shows a one-button message whose title, text and finish flag come from arguments, and can end
 * the host activity when it goes away. K inflates the layout, fills the text, titles the dialog
 * and centres its window, and S gives the OK button focus. When FINISH_ACTIVITY is set, the
 * Activity from p() is finished both after the OK click and in onCancel, so leaving by touching
 * outside ends it as well.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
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

public class AlertDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Read from FINISH_ACTIVITY in K, false when the key is missing; decides whether onCancel and
     * the OK click finish the activity.
     */
    public boolean finishActivity;

    /**
     * Assigned in K and focused in S, so S relies on K having run.
     */
    public Button okButton;

    public AlertDialogFragment() {
    }

    @Override
    public final void J(Bundle savedInstanceState) {

        super.J(savedInstanceState);
        i0(R.style.CustomSettingsDialog);
    }

    @Override
    public final View K(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // All three arguments are read on every K call, so the text is set again after
        // recreation. TITLE_ID gives 0 when absent.
        Bundle args = this.i;

        final int titleId = args.getInt("TITLE_ID");
        String alertText = args.getString("ALERT_TEXT");
        this.finishActivity = args.getBoolean("FINISH_ACTIVITY");

        final View rootView = s().inflate(R.layout.alert_dialog, null, false);

        // A missing view fails fast with an NPE naming its resource.
        TextView textTV = (TextView) ViewCompatHelper.findViewInChildren(R.id.textview_alert, rootView);
        if (textTV == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.textview_alert)));
        }
        Button okBTN = (Button) ViewCompatHelper.findViewInChildren(R.id.button_ok, rootView);
        if (okBTN == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.button_ok)));
        }

        final LinearLayout layout = (LinearLayout) rootView;

        textTV.setText(alertText);

        // requireDialog runs before mDialog is read, so the dialog is known to exist.
        this.requireDialog();
        final Dialog dialog = this.mDialog;
        dialog.setTitle(titleId);
        dialog.setCanceledOnTouchOutside(true);

        this.okButton = okBTN;
        okBTN.setOnClickListener(this);

        final Window window = dialog.getWindow();

        // Window settings apply only when a window exists; with centre gravity the y value shifts
        // the dialog off the middle.
        if (window != null) {

            window.setDimAmount(0.30f);
            window.setGravity(Gravity.CENTER);

            WindowManager.LayoutParams params = window.getAttributes();
            params.y = 100; // vertical offset
            window.setAttributes(params);
        }

        return layout;
    }

    @Override
    public final void S() {
        H = true;
        this.okButton.requestFocus();
        Log.i("EVSE-FragmAlertDial", "onResume");
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {

        // The activity is finished only when p() returns one and the flag is set.
        Activity activity = this.p();

        if (this.finishActivity && activity != null) {

            activity.finish();
        }
    }

    @Override
    public final void onClick(View view) {

        if (view.getId() == R.id.button_ok) {

            // f0 runs before the activity is finished.
            f0(false, false);

            Activity activity = this.p();

            if (this.finishActivity && activity != null) {

                activity.finish();
            }

        } else {

            // Any other view only calls f0 and never finishes the activity.
            f0(false, false); // dialog dismiss
        }
    }
}
