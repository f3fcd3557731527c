/*
 * Lets the user type an address, geocodes it in a loader and hands the found coordinates and
 * address back through u().V under the key REQUEST_ADDRESS_DIALOG. K inflates the layout, binds
 * the text field and buttons and places the window. A click on the search button starts loader 10,
 * whose onCreateLoader builds a GeoCoderTask from the typed text. onLoadFinished then either
 * returns the result and calls f0, or shows the error and refocuses the field. The hasFocus flag
 * is shared with FocusChangeListener and carried across R, T, W and S, so S can put focus back
 * where it was, and cancelSearch is the common exit for the cancel button, onCancel and V while
 * Y() is finishing.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.maps.model.LatLng;

import app.asynctask.AbstractAsyncLoader;
import app.services.GeoCoderTask;
import compat.ViewCompatHelper;
import android.util.Pair;
import androidx.loader.app.LoaderManager.LoaderCallbacks;
import androidx.loader.app.LoaderManager;
import task.ShowInfoWindowTask;

public class AddressDialog extends DialogFragment implements View.OnClickListener, LoaderCallbacks {

    /**
     * Loader returned by restartLoader in onClick; onLoadFinished destroys it by id and sets it
     * back to null, and cancelSearch acts only while it is non-null.
     */
    public AbstractAsyncLoader loaderRequest;

    public EditText addressField;

    /**
     * Tells S whether the address field should regain focus; set true by FocusChangeListener kind
     * 0, snapshotted in R and written and read back under key_has_focus.
     */
    public boolean hasFocus;

    public Button searchButton;

    public AddressDialog() {
    }

    @Override
    public final void J(Bundle savedInstanceState) {

        super.J(savedInstanceState);
        i0(R.style.CustomSettingsDialog);
    }

    @Override
    public final View K(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle args = this.i;

        final View rootView = s().inflate(R.layout.address_dialog, null, false);

        // Each required view is looked up, and a missing one fails fast with an NPE naming its
        // resource id.
        EditText addrET = (EditText) ViewCompatHelper.findViewInChildren(R.id.edittext_address, rootView);
        if (addrET == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.edittext_address)));
        }
        Button cancelBTN = (Button) ViewCompatHelper.findViewInChildren(R.id.button_cancel, rootView);
        if (cancelBTN == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.button_cancel)));
        }
        Button searchBTN = (Button) ViewCompatHelper.findViewInChildren(R.id.button_search_address, rootView);
        if (searchBTN == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.button_search_address)));
        }

        final LinearLayout layout = (LinearLayout) rootView;

        addressField = addrET;

        addrET.setMaxLines(2);
        addrET.setHorizontallyScrolling(false);
        addrET.setInputType(131073); // --> TYPE_CLASS_TEXT | TYPE_TEXT_FLAG_MULTI_LINE
        searchButton = searchBTN;

        // The field is prefilled from SEARCH_ADDRESS and focus given to the search button only on
        // first creation; on recreation hasFocus keeps the value read back from key_has_focus.
        if (savedInstanceState == null) {

            String address = args.getString("SEARCH_ADDRESS");

            addrET.setText(address);

            searchBTN.requestFocus();
            this.hasFocus = false;
        }

        // Both listeners use kind 0, the branch of their switch that casts back to AddressDialog.
        addrET.setOnFocusChangeListener(new FocusChangeListener(this, 0));
        addrET.setOnEditorActionListener(new EditorActionListener(this, 0));

        // requireDialog runs before mDialog is read, so the dialog is known to exist.
        requireDialog();

        final Dialog dialog = this.mDialog;
        final int titleId = args.getInt("TITLE_ID");
        dialog.setTitle(titleId);
        dialog.setCanceledOnTouchOutside(true);

        searchBTN.setOnClickListener(this);
        cancelBTN.setOnClickListener(this);

        final Window window = dialog.getWindow();

        // The dim, the bottom-right gravity and the 100 px y offset are applied only when a window
        // exists.
        if (window != null) {

            window.setDimAmount(0.30f);
            window.setGravity(Gravity.BOTTOM | Gravity.RIGHT);

            WindowManager.LayoutParams params = window.getAttributes();
            params.y = 100; // margin to bottom
            window.setAttributes(params);
        }

        return layout;
    }

    @Override
    public final void R() {
        // Snapshot of the field's real focus; T writes this value and S reads it.
        this.hasFocus = this.addressField.hasFocus();
        Log.i("LordeRio-FragmAddrDialog", "onPause; Edit Text has focus? " + this.hasFocus);
        H = true;
    }

    @Override
    public final void S() {
        H = true;

        // If the field had focus it gets focus back, and a ShowInfoWindowTask of kind 6 is posted
        // on the field 700 ms later; otherwise focus goes to the search button.
        if (this.hasFocus) {

            this.addressField.requestFocus();
            this.addressField.postDelayed(new ShowInfoWindowTask(this, 6), 700);
        } else {
            this.searchButton.requestFocus();
        }

        Log.i("LordeRio-FragmAddrDialog", "onResume; Edit Text has focus? " + this.hasFocus);
    }

    @Override
    public final void T(Bundle outState) {
        super.T(outState);

        outState.putBoolean("key_has_focus", this.hasFocus);

        Log.i("LordeRio-FragmAddrDialog", "onSave; EditText has focus? " + this.hasFocus);
    }

    @Override
    public final void V() {

        // A pending search is cancelled only when Y() is finishing, and cancelSearch then skips
        // its toast.
        if (Y().isFinishing()) {

            this.cancelSearch();
        }

        super.V();
    }

    @Override
    public final void W(Bundle savedInstanceState) {
        super.W(savedInstanceState);

        // getBoolean gives false if the key is missing.
        if (savedInstanceState != null) {

            this.hasFocus = savedInstanceState.getBoolean("key_has_focus");
        }

        Log.i("LordeRio-FragmAddrDialog", "onRestore;");
    }

    @Override
    public final void onLoaderReset() {
        Log.i("LordeRio-FragmAddrDialog", "onLoaderReset");
    }

    @Override
    public final void onLoadFinished(Object loaderResult) {

        final Pair result = (Pair) loaderResult;

        // The loader is destroyed and the field cleared before the A() check, so a later
        // cancelSearch finds nothing to cancel even when the UI is not updated.
        LoaderManager.getInstance(this).destroyLoader(this.loaderRequest.id);
        this.loaderRequest = null;

        if (A()) {

            // The search button is enabled again on both success and error.
            this.searchButton.setEnabled(true);

            // A non-null first marks success, with the LatLng in first and the found address in
            // second; on failure second holds the error text.
            if (result.first != null) {

                String gc_address = (String) result.second;
                LatLng location = (LatLng) result.first;

                Bundle bundle = new Bundle();
                bundle.putInt("RETURN_CODE", v().getInteger(R.integer.dialog_return_code));
                bundle.putDouble("LATITUDE", location.latitude);
                bundle.putDouble("LONGITUDE", location.longitude);
                bundle.putString("FOUND_ADDRESS", gc_address);

                u().V(bundle, "REQUEST_ADDRESS_DIALOG");
                f0(false, false); // dialog dismiss
                // Returning here keeps the error toast and the refocus below for failures only.
                return;
            }

            String errorMsg = (String) result.second;
            Toast.makeText(r(), errorMsg, Toast.LENGTH_LONG).show();
            this.addressField.requestFocus();
        }
    }

    @Override
    public final AbstractAsyncLoader onCreateLoader(int id, Bundle args) {

        // The address comes from the bundle built in onClick, and the GeoCoderTask gets kind 1
        // with that text.
        String address = args.getString("SEARCH_ADDRESS");

        Log.i("LordeRio-FragmAddrDialog", "onCreateLoader");
        return new GeoCoderTask(1, r(), address);
    }

    public final void hideKeyboard() {

        // Uses the address field's window token, so K must have run; does nothing when no input
        // method service is returned.
        InputMethodManager imm = (InputMethodManager) Z().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {

            imm.hideSoftInputFromWindow(this.addressField.getWindowToken(), 0);
        }
    }

    public final void cancelSearch() {

        // Nothing happens when no loader is pending; the toast is skipped while Y() is finishing,
        // as on the V path.
        AbstractAsyncLoader request = this.loaderRequest;

        if (request != null) {

            LoaderManager.getInstance(this).destroyLoader(request.id);

            if (!Y().isFinishing()) {

                String msg = w(R.string.search_address_cancelled);
                Toast.makeText(r(), msg, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void onCancel(DialogInterface dialog) {

        this.hideKeyboard();
        this.cancelSearch();
    }

    @Override
    public final void onClick(View view) {

        if (view.getId() == R.id.button_search_address) {

            Context context = Z();

            // Text is trimmed, so "  Elm St  " is searched as "Elm St" and whitespace alone counts
            // as empty.
            String address = this.addressField.getText().toString().trim();

            if (address.isEmpty()) {

                String errMsg = context.getString(R.string.err_min_length);

                Toast.makeText(context, errMsg, Toast.LENGTH_LONG).show();
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putString("SEARCH_ADDRESS", address);
            // restartLoader with the fixed id 10 replaces any earlier search still using that id
            // and passes the bundle on to onCreateLoader.
            this.loaderRequest = LoaderManager.getInstance(this).restartLoader(10, bundle, this);

        } else {

            // Any other clicked view, here the cancel button, hides the keyboard and cancels a
            // pending search before f0.
            hideKeyboard();
            cancelSearch();
            f0(false, false); // dialog dismiss
        }
    }
}
