/*
 * Offers a choice of navigation apps for a destination and launches the chosen one. K reads the
 * destination from DEST_LATITUDE and DEST_LONGITUDE, fills the spinner from navi_names and
 * preselects the index saved under navi_id. On first creation W starts loader 10 to look up an
 * address for the destination and show it in infoText, keeping the navigate button disabled until
 * onLoadFinished. onItemSelected keeps selectedIndex current, and onClick maps that index to an
 * app-specific intent, starts it and saves the choice only if the launch succeeds. cancelLoader
 * stops a pending lookup from onCancel, and from V when Y() is finishing.
 */
package app.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.google.android.gms.maps.model.LatLng;

import app.asynctask.AbstractAsyncLoader;
import app.services.GeoCoderTask;
import compat.ViewCompatHelper;
import android.util.Pair;
import androidx.loader.app.LoaderManager.LoaderCallbacks;
import androidx.loader.app.LoaderManager;

public class NavigationDialog extends DialogFragment
        implements LoaderCallbacks, View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Disabled in W while the lookup runs, and enabled again in onLoadFinished or at once on
     * recreation.
     */
    public Button navigateButton;

    public TextView infoText;

    /**
     * Set by restartLoader in W; onLoadFinished destroys it by id and nulls it, and cancelLoader
     * acts only while it is non-null.
     */
    public AbstractAsyncLoader loaderRequest;

    /**
     * Destination read in K, 0.0 when the key is missing; used in the loader bundle and in every
     * intent.
     */
    public double latitude;

    public double longitude;

    /**
     * Index into navi_names that starts from the saved navi_id, follows the spinner and is
     * compared with the app id integers in onClick.
     */
    public int selectedIndex;

    public NavigationDialog() {
    }

    @Override
    public final void J(Bundle savedInstanceState) {

        super.J(savedInstanceState);
        i0(R.style.CustomSettingsDialog);
    }

    @Override
    public final View K(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle args = this.i;

        this.latitude = args.getDouble("DEST_LATITUDE");
        this.longitude = args.getDouble("DEST_LONGITUDE");

        final View rootView = s().inflate(R.layout.navi_dialog, null, false);

        TextView textView = (TextView) ViewCompatHelper.findViewInChildren(R.id.textview_adr_information, rootView);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.textview_adr_information)));
        }
        Button cancelBTN = (Button) ViewCompatHelper.findViewInChildren(R.id.button_navi_cancel, rootView);
        if (cancelBTN == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.button_navi_cancel)));
        }
        Button naviBTN = (Button) ViewCompatHelper.findViewInChildren(R.id.button_navi_go, rootView);
        if (naviBTN == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.button_navi_go)));
        }
        Spinner spinner = (Spinner) ViewCompatHelper.findViewInChildren(R.id.naviDialogSpinner1, rootView);
        if (spinner == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.naviDialogSpinner1)));
        }

        final LinearLayout layout = (LinearLayout) rootView;

        Context context = this.Z();

        this.infoText = textView;

        // The spinner entries and the names used in onClick come from the same navi_names array,
        // so a spinner position indexes into it.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context,
                R.array.navi_names, R.layout.android_helper_spinner_entry);
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        spinner.setAdapter(adapter);

        SharedPreferences prefs = context.getSharedPreferences("MapManagerPrefs", Context.MODE_PRIVATE);

        // The default 0 selects the first entry when nothing has been saved yet.
        this.selectedIndex = prefs.getInt("navi_id", 0);
        spinner.setSelection(selectedIndex);

        requireDialog();

        String titleText = context.getString(R.string.menu_navi);

        final Dialog dialog = this.mDialog;
        dialog.setTitle(titleText);
        dialog.setCanceledOnTouchOutside(true);

        spinner.setOnItemSelectedListener(this);
        cancelBTN.setOnClickListener(this);
        (this.navigateButton = naviBTN).setOnClickListener(this);

        final Window window = dialog.getWindow();

        // Dim, bottom gravity and the 100 px offset apply only when a window exists.
        if (window != null) {

            window.setDimAmount(0.30f);
            window.setGravity(Gravity.BOTTOM);

            WindowManager.LayoutParams params = window.getAttributes();
            params.y = 100; // margin to bottom
            window.setAttributes(params);
        }

        return layout;
    }

    @Override
    public final void V() {

        // A pending lookup is cancelled only when Y() is finishing, and cancelLoader then skips
        // its toast.
        if (Y().isFinishing()) {

            this.cancelLoader();
        }

        super.V();
    }

    @Override
    public final void W(Bundle savedInstanceState) {
        super.W(savedInstanceState);

        // A lookup starts only on first creation, with the destination passed in the bundle; on
        // recreation none starts and the button is enabled at once.
        if (savedInstanceState == null) {

            this.navigateButton.setEnabled(false);

            Bundle bundle = new Bundle();
            bundle.putDouble("DEST_LATITUDE", this.latitude);
            bundle.putDouble("DEST_LONGITUDE", this.longitude);

            this.loaderRequest = LoaderManager.getInstance(this).restartLoader(10, bundle, this);
            return;
        }

        this.navigateButton.setEnabled(true);
        this.navigateButton.requestFocus();
    }

    @Override
    public final void onLoaderReset() {
        Log.i("EVSE-FragmLocationDial", "onLoaderReset");
    }

    @Override
    public final void onLoadFinished(Object loaderResult) {

        final Pair result = (Pair) loaderResult;

        // The loader is destroyed and cleared before the A() check, so cancelLoader has nothing
        // left to cancel.
        LoaderManager.getInstance(this).destroyLoader(this.loaderRequest.id);
        this.loaderRequest = null;

        if (A()) {

            // A non-null first carries the address text; otherwise infoText shows "?" and second
            // is shown and logged as the error.
            if (result.first != null) {

                String gc_address = (String) result.first;

                this.infoText.setText(gc_address);

            } else {
                this.infoText.setText("?");
                String errorMsg = (String) result.second;

                Toast.makeText(r(), errorMsg, Toast.LENGTH_LONG).show();
                Log.e("EVSE-FragmLocationDial", errorMsg);
            }

            // The button is enabled on success and on failure alike, so navigation is possible
            // without an address.
            this.navigateButton.setEnabled(true);
            this.navigateButton.requestFocus();
        }
    }

    @Override
    public final AbstractAsyncLoader onCreateLoader(int id, Bundle args) {

        // The values come from the bundle built in W, and GeoCoderTask gets kind 2 with the
        // LatLng.
        double latitude = args.getDouble("DEST_LATITUDE");
        double longitude = args.getDouble("DEST_LONGITUDE");

        Log.i("EVSE-FragmLocationDial", "onCreateLoader");
        return new GeoCoderTask(2, r(), new LatLng(latitude, longitude));
    }

    public final void cancelLoader() {

        AbstractAsyncLoader request = this.loaderRequest;

        if (request != null) {

            LoaderManager.getInstance(this).destroyLoader(request.id);

            // The toast is skipped while Y() is finishing, as on the V path.
            if (!Y().isFinishing()) {

                String msg = w(R.string.search_address_cancelled);
                Toast.makeText(r(), msg, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void onCancel(DialogInterface dialog) {

        this.cancelLoader();
    }

    @Override
    public final void onClick(View view) {

        if (view.getId() == R.id.button_navi_go) {

            Context context = this.Z();
            Intent intent;

            Resources res = context.getResources();
            // The name is looked up before the app id checks so it is ready for the log and the
            // not-installed message.
            String[] naviAppNames = context.getResources().getStringArray(R.array.navi_names);
            String naviAppName = naviAppNames[this.selectedIndex];


            // Each branch compares selectedIndex with an app id integer resource and builds that
            // app's intent; coordinates are appended with Double.toString, so 52.5 and 13.4 give
            // "google.navigation:q=52.5,13.4".
            if (this.selectedIndex == res.getInteger(R.integer.google_maps_id)) {

                String url = "google.navigation:q=" + this.latitude + "," + this.longitude;
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

            } else if (this.selectedIndex == res.getInteger(R.integer.sygic_id)) {

                // This scheme takes longitude before latitude, giving
                // "...coordinate|13.4|52.5|drive" for the same point.
                StringBuilder url = new StringBuilder();
                url.append("com.sygic.aura://coordinate|");
                url.append(this.longitude);
                url.append('|');
                url.append(this.latitude);
                url.append("|drive");

                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));

            } else if (this.selectedIndex == res.getInteger(R.integer.navigon_id)) {

                // Coordinates travel as double extras instead of in a URI.
                intent = new Intent("android.intent.action.navigon.START_PUBLIC");

                intent.putExtra("latitude", this.latitude);
                intent.putExtra("longitude", this.longitude);


            } else if (this.selectedIndex == res.getInteger(R.integer.waze_id)) {

                // Web link with latitude first, e.g. "...?ll=52.5,13.4&navigate=yes".
                StringBuilder url = new StringBuilder();
                url.append("http://waze.com/ul?ll=");
                url.append(this.latitude);
                url.append(',');
                url.append(this.longitude);
                url.append("&navigate=yes");

                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));

            } else if (this.selectedIndex == res.getInteger(R.integer.here_id)) {

                // The action and the DEFAULT category choose the receiver; the data URI runs from
                // mylocation to the destination coordinates.
                intent = new Intent("com.here.maps.DIRECTIONS");
                intent.addCategory("android.intent.category.DEFAULT");

                StringBuilder url = new StringBuilder();
                url.append("here.directions://v1.0/");
                url.append('/');
                url.append("mylocation");
                url.append('/');
                url.append(this.latitude);
                url.append(',');
                url.append(this.longitude);

                intent.setData(Uri.parse(url.toString()));

            } else if (this.selectedIndex == res.getInteger(R.integer.osmand_id)) {

                // Same URI as the first branch, but setPackage limits the intent to a single
                // package.
                String url = "google.navigation:q=" + this.latitude + "," + this.longitude;
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setPackage("net.osmand");

            } else {
                // An index that matches no app id launches nothing and leaves the dialog open.
                return;
            }

            try {
                // startActivity throws ActivityNotFoundException when no app handles the intent,
                // which skips saving and f0.
                context.startActivity(intent);


                int newChoice = this.selectedIndex;

                // The choice is saved only after a successful launch, so K preselects it next
                // time.
                SharedPreferences prefs = context.getSharedPreferences("MapManagerPrefs", Context.MODE_PRIVATE);

                SharedPreferences.Editor edit = prefs.edit();

                edit.putInt("navi_id", newChoice);
                edit.apply();

                Log.i("EVSE-FragmLocationDial", naviAppName + " was started to " + this.latitude + ", " + this.longitude);

                this.f0(false, false); // dialog dismiss

            } catch (ActivityNotFoundException e) {

                // The app name is joined directly with the not_installed text.
                StringBuilder sb = new StringBuilder();
                sb.append(naviAppName);
                sb.append(context.getResources().getString(R.string.not_installed));

                String errorMsg = sb.toString();

                Log.e("EVSE-FragmLocationDial", errorMsg);
                Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show();
            }

        } else {

            // Any other view, here the cancel button, calls f0 without launching.
            this.f0(false, false); // dialog dismiss
        }
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        // Only kept in memory here; it reaches navi_id only after a successful launch in onClick.
        this.selectedIndex = position;
    }

    @Override
    public final void onNothingSelected(AdapterView parentView) {
    }
}
