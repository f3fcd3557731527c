/*
 * A single click listener that serves as twelve handlers, choosing one by the kind code given at
 * construction and casting target to the type that branch expects. Kinds 0 to 2 forward to static
 * methods. Kind 3 posts a task to the main looper, kind 4 drives the map's cluster renderer, and
 * kinds 5 and 6 handle the waypoints dialog and the stations fragment. Kinds 7 and 8 forward to
 * native-ad and datepicker code, and 9 onward act on text-field icon delegates. Cases 4 to 6
 * branch again on the clicked view's id, so one instance serves every button on its screen.
 */
package app.listeners;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.dialog.WaypointsDialog;
import app.dispatch.DispatchTask;
import app.services.AppUtils;
import app.services.LocationHelper;
import cluster.MarkerClusterRenderer;
import finder.FinderApp;
import navigation.ActivityNavigator;

import lorderio.finder.R;
import lorderio.finder.StartView;
import lorderio.finder.lib.MapManager;
import lorderio.finder.lib.fragments.FragmentStations;

import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.inmobi.media.i9;
import com.inmobi.media.t4;
import com.inmobi.media.u7;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

import clustering.ClusterEntry;

import textfield.ClearTextDelegate;
import textfield.IconDelegate;
import textfield.PasswordToggleDelegate;

/** @noinspection AnonymousInnerClassMayBeStatic, Anonymous2MethodRef*/
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Values 0 to 10 have their own case; 11 or any other value runs the password-toggle default.
     */
    public final int kind;
    public final Object target;

    /**
     * Target must match the type cast in the chosen case, or onClick throws ClassCastException.
     */
    public ClickDispatcher(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(final View v) {
        switch (kind) {
            case 0:
                i9.a((i9) target, v);
                return;
            case 1:
                t4.a((t4) target, v);
                return;
            case 2:
                u7.a((u7) target, v);
                return;
            case 3:
                // Reads the package name now and passes it to a DispatchTask that runs later on
                // the main thread, after this click callback returns.
                final StartView startView = (StartView) target;
                final String app = startView.getPackageName();
                new Handler(Looper.getMainLooper()).post(
                        new DispatchTask(startView, 5, app));
                return;
            case 4:
                final MapManager context = (MapManager) target;
                // While the renderer is still null, every button in this case does nothing.
                MarkerClusterRenderer markerClusterRenderer = context.clusterRenderer;
                if (markerClusterRenderer != null) {
                    int id = v.getId();
                    // The hybrid and street buttons pass 1 and 3 to selectItem. They then show the
                    // station at the renderer's selected position in the stations fragment.
                    if (id == R.id.id_hybrid) {
                        markerClusterRenderer.selectItem(1);
                        int pos = markerClusterRenderer.getSelectedPosition();
                        context.stationsFragment.showStation(pos);
                    } else if (id == R.id.id_street) {
                        markerClusterRenderer.selectItem(3);
                        int pos = markerClusterRenderer.getSelectedPosition();
                        context.stationsFragment.showStation(pos);
                    } else if (id == R.id.id_gps) {
                        // The GPS button's selectItem(2) returns an entry. If it is non-null, a
                        // location dialog opens at its position; if it is null, a long toast shows
                        // the map hint.
                        ClusterEntry selectedEntry = markerClusterRenderer.selectItem(2);
                        if (selectedEntry != null) {
                            AppUtils.showLocationDialog(context, selectedEntry.getPosition());
                        } else {
                            final String msg = context.getString(R.string.map_action_hint);
                            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                        }
                    }
                }
                return;
            case 5:
                // dialog
                final WaypointsDialog dialog = (WaypointsDialog) target;
                int id = v.getId();
                // Ready copies the waypoints into an array and bundles it with the positive return
                // code from resources. It hands the bundle to u().V under "WAYPOINTS_DIALOG" and
                // closes with f0(false, false), the same call the cancel button makes.
                if (id == R.id.waypoints_dialog_btn_ready) {
                    final String[] waypointArray = (String[]) dialog.waypoints.toArray(
                            new String[0]);
                    final Bundle bundle = new Bundle();
                    final int returnCode =
                            dialog.v().getInteger(R.integer.dialog_positive_return_code);
                    bundle.putInt("RETURN_CODE", returnCode);
                    bundle.putStringArray("WAYPOINTS", waypointArray);
                    dialog.u().V(bundle, "WAYPOINTS_DIALOG");
                    dialog.f0(false, false);
                } else if (id == R.id.waypoints_dialog_btn_cancel) {
                    dialog.f0(false, false);
                } else if (id == R.id.waypoints_dialog_btn_add_waypoint) {
                    // The address is trimmed before use. The input is cleared and its add button
                    // disabled even if addWaypoint rejects it. Ready is enabled only on success,
                    // yet focus moves to it in both cases.
                    final String addr = dialog.addressInput.getText().toString().trim();
                    dialog.addressInput.setText("");
                    dialog.addAddressButton.setEnabled(false);
                    if (dialog.addWaypoint(addr)) {
                        dialog.readyButton.setEnabled(true);
                    }
                    dialog.readyButton.requestFocus();
                } else if (id == R.id.waypoints_dialog_btn_add_station) {
                    final String resultText = dialog.resultText.getText().toString();
                    // Everything after the first "Position=" marker becomes the address; for
                    // example, "Stop A Position=48.1,11.5" gives "48.1,11.5". Unlike the address
                    // path, focus moves to ready only on success. The result text is cleared and
                    // the add-station button disabled whether or not the marker was found.
                    int i0 = resultText.indexOf("Position=");
                    if (i0 > -1) {
                        String addr = resultText.substring(i0 + "Position=".length());
                        if (dialog.addWaypoint(addr)) {
                            dialog.readyButton.setEnabled(true);
                            dialog.readyButton.requestFocus();
                        }
                    } else {
                        final String attention = dialog.context.getString(
                                R.string.dialog_message_waypoint_invalid);
                        Toast.makeText(dialog.context, attention, Toast.LENGTH_LONG).show();
                    }
                    dialog.resultText.setText("");
                    dialog.addStationButton.setEnabled(false);
                }
                return;
            case 6:
                // stations fragment
                final FragmentStations fragmentStations = (FragmentStations) target;
                // The activity is taken once and shared by the location request and the page
                // navigation below.
                AppCompatActivity activity = fragmentStations.Y();
                if (v.getId() == R.id.button_find_stations) {
                    // Search mode 0 asks LocationHelper for the location with the fragment. Any
                    // other mode runs startSearch only when prepareSearch returns true.
                    if (fragmentStations.searchMode == 0) {
                        LocationHelper.requestLocation(activity, fragmentStations);
                    } else {
                        try {
                            if (fragmentStations.prepareSearch()) {
                                fragmentStations.startSearch();
                            }
                        } catch (final IOException ioe) {
                            final String code = FinderApp.tags[fragmentStations.tagIndex];
                            final int title = R.string.dialog_title_error;
                            final String msg = fragmentStations.getString(
                                    R.string.dialog_message_nodata) + code;
                            AppUtils.showAlertDialog(fragmentStations, title, msg);
                        }
                    }
                } else if (v.getId() == R.id.button_show) {
                    // The flipper advances only when the results view is not already shown. This
                    // stops repeated taps from cycling past it, and the search input takes focus
                    // either way.
                    if (!fragmentStations.resultsView
                            .equals(fragmentStations.viewFlipper.getCurrentView())) {
                        fragmentStations.viewFlipper.showNext();
                    }
                    fragmentStations.searchInput.requestFocus();
                } else if (v.getId() == R.id.button_stations_info) {
                    fragmentStations.showStationsInfo();
                } else if (v.getId() == R.id.button_show_tank_stops) {
                    ActivityNavigator.openPage(activity, "#fieldsForTankstopsEcomode");
                } else if (v.getId() == R.id.button_scroll_up) {
                    fragmentStations.scrollView.scrollTo(0, 0);
                } else if (v.getId() == R.id.button_manual) {
                    fragmentStations.manualViewer.open("lorderio-stations.html");
                }
                return;
            case 7:
                final MaxNativeAd nativeAd = (MaxNativeAd) target;
                MaxNativeAdView.b(nativeAd, v);
                return;
            case 8:
                ((com.google.android.material.datepicker.m_2) target).k0();
                return;
            case 9:
                // With no EditText, the click does nothing. Otherwise the existing Editable is
                // cleared in place (skipped if it is null), and the icon state is then refreshed.
                final ClearTextDelegate clearTextDelegate = (ClearTextDelegate) target;
                final EditText textSingle = clearTextDelegate.editText;
                if (textSingle != null) {
                    final Editable text = textSingle.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearTextDelegate.refreshIconState();
                }
                return;
            case 10:
                ((IconDelegate) target).onIconClick();
                return;
            default:
                final PasswordToggleDelegate passwordDelegate = (PasswordToggleDelegate) target;
                // Toggles masking: an existing PasswordTransformationMethod is removed to show the
                // text, otherwise masking is applied. The selection end is saved before the change
                // and restored only when it is not negative (getSelectionEnd gives -1 without a
                // selection), so a cursor at 5 stays at 5.
                TextView textDouble = passwordDelegate.editText;
                if (textDouble != null) {
                    int selEnd = textDouble.getSelectionEnd();
                    TransformationMethod method = null;
                    if (passwordDelegate.editText != null) {
                        method = passwordDelegate.editText.getTransformationMethod();
                    }
                    if (method instanceof PasswordTransformationMethod) {
                        passwordDelegate.editText.setTransformationMethod(null);
                    } else {
                        passwordDelegate.editText.setTransformationMethod(
                                PasswordTransformationMethod.getInstance());
                    }
                    if (selEnd >= 0) {
                        passwordDelegate.editText.setSelection(selEnd);
                    }
                    passwordDelegate.refreshIconState();
                }
        }
    }
}
