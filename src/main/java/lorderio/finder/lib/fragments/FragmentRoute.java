/*
 * Builds a route request form with origin, destination, a waypoint list and an avoid-highways box,
 * sends it to a RouteTaskLoader, and shows the returned route HTML in a WebView. Typed addresses
 * are committed to fromAddress and toAddress only when a field loses focus; submit, swap and the
 * loader read those fields, not the raw text. The waypoints and the last used form values are kept
 * in the "RouteFormPrefs" preferences. When a route arrives, its HTML is compressed into
 * compressedRoute, which T writes to the saved state and W decompresses back into the WebView.
 * routeLoader, progressDialog and routeTask are set while work runs and cleared when it ends or is
 * cancelled.
 */
package lorderio.finder.lib.fragments;

import navigation.ActivityNavigator;

import app.listeners.LocationFailureListener;

import finder.FinderApp;

import finder.JsAlertClient;

import app.asynctask.AbstractAsyncLoader;

import app.directions.DirectionsRoute;

import app.directions.RouteTaskLoader;

import app.dialog.CancelListener;

import app.dialog.MapHost;

import app.dialog.WaypointsDialog;

import app.dispatch.DispatchTask;

import app.services.AppUtils;

import app.services.DecompressThread;

import app.services.LocationHelper;

import app.settings.AppPrefs;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;

import lorderio.finder.lib.MapManager;
import lorderio.finder.lib.R;

import text.LogMessageBuilder;

import java.io.IOException;
import java.util.Objects;

import d1.LocationUpdateListener;

import androidx.loader.app.LoaderManager.LoaderCallbacks;

import androidx.loader.app.LoaderManager;

import progress.LoadingDialog;

import android.util.Pair;

import compat.ViewCompatHelper;

/**
 * The displayed form contains origin, destination, and an 'avoid motorways' checkbox.
 *
 */
public final class FragmentRoute extends Fragment
    implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, View.OnFocusChangeListener,
    TextView.OnEditorActionListener, View.OnLongClickListener, LocationUpdateListener, LoaderCallbacks {
  public Button  submitButton, waypointsButton;
  public CheckBox                 avoidHighways;
  public MapHost host;
  /**
   * Committed values of the two fields, updated by onFocusChange, by swap and by W. Submit sends
   * these values, so text in a field that never lost focus is not used.
   */
  public EditText fromField, toField;
  public String   fromAddress, toAddress;
  /**
   * Waypoint addresses loaded from preferences in K. They are handed to the waypoints dialog,
   * joined for the loader, and saved back in V and after each route.
   */
  public String[]      waypoints;
  /**
   * Non-null only while a route request is in flight. Its id is the one passed to destroyLoader.
   */
  public AbstractAsyncLoader     routeLoader;
  /**
   * Compressed route HTML. It is cleared when a new request is submitted and filled after a route
   * is shown.
   */
  public byte[]                  compressedRoute;
  public DecompressThread        routeTask;
  public WebView                 webView;
  public LoadingDialog           progressDialog;

  public FragmentRoute() {
  }

  @Override
  public final View K(final LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
    // Each required view is looked up in turn, and i is set to its id first, so a missing view
    // makes the final exception name exactly that id. Every lookup must succeed for the form to be
    // returned.
    View inflate = inflater.inflate(R.layout.fragment_up_route, container, false);
    int i = R.id.avoid_hw_checkbox;
    CheckBox checkBox = (CheckBox) ViewCompatHelper.findViewInChildren(R.id.avoid_hw_checkbox, inflate);
    if (checkBox != null) {
      i = R.id.help_button_id;
      View imageButton = (ImageButton) ViewCompatHelper.findViewInChildren(R.id.help_button_id, inflate);
      if (imageButton != null) {
        i = R.id.swap_trip_addrs_id;
        View view = (ImageButton) ViewCompatHelper.findViewInChildren(R.id.swap_trip_addrs_id, inflate);
        if (view != null) {
          i = R.id.from_address_id;
          EditText editText = (EditText) ViewCompatHelper.findViewInChildren(R.id.from_address_id, inflate);
          if (editText != null) {
            i = R.id.submit_address_id;
            Button button = (Button) ViewCompatHelper.findViewInChildren(R.id.submit_address_id, inflate);
            if (button != null) {
              i = R.id.title_id;
              View textView = ViewCompatHelper.findViewInChildren(R.id.title_id, inflate);
              if (((TextView) textView) != null) {
                i = 2131362335;
                WebView webView = (WebView) ViewCompatHelper.findViewInChildren(2131362335, inflate);
                if (webView != null) {
                  i = R.id.waypoints_button_id;
                  Button waypointsButtonView = (Button) ViewCompatHelper.findViewInChildren(R.id.waypoints_button_id, inflate);
                  if (waypointsButtonView != null) {
                    i = R.id.to_address_id;
                    EditText toEditText = (EditText) ViewCompatHelper.findViewInChildren(R.id.to_address_id, inflate);
                    if (toEditText != null) {
                      i = R.id.v_id_1;
                      View linearLayout = (LinearLayout) ViewCompatHelper.findViewInChildren(R.id.v_id_1, inflate);
                      if (linearLayout != null) {
                        // return verticallyScrollable linear layout container
                        final ScrollView scrollView = (ScrollView) inflate;
                        host = (MapHost) p();
                        this.fromField = editText;
                        // Both address fields wrap as multi-line text of at most two lines.
                        editText.setHorizontallyScrolling(false);
                        editText.setMaxLines(2);
                        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                        this.toField = toEditText;
                        toEditText.setHorizontallyScrolling(false);
                        toEditText.setMaxLines(2);
                        toEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                        this.waypointsButton = waypointsButtonView;
                        this.avoidHighways   = checkBox;
                        checkBox.setOnCheckedChangeListener(this);
                        this.submitButton = button;
                        this.webView      = webView;
                        WebSettings settings = webView.getSettings();
                        settings.setSupportZoom(true);
                        settings.setBuiltInZoomControls(true);
                        this.webView.setVerticalScrollBarEnabled(true);
                        settings.setJavaScriptEnabled(true);
                        this.webView.setWebChromeClient(new JsAlertClient(this, 1));
                        final Context appContext = r();
                        Objects.requireNonNull(appContext);
                        // retrieve the list of waypoints
                        int index = 0;
                        SharedPreferences sharedPreferences = appContext.getSharedPreferences("RouteFormPrefs", Context.MODE_PRIVATE);
                        String[]          savedWaypoints    = new String[0];
                        try {
                          // the number of waypoints defaults to two
                          int count = sharedPreferences.getInt("key_no_waypoints", 2);
                          savedWaypoints = new String[count];
                          while (index < count) {
                            int next = index + 1;
                            // Each entry defaults to the sample address at the same index. An
                            // IndexOutOfBoundsException ends the loop; the slots not yet read stay
                            // null, and the array keeps the length count.
                            savedWaypoints[index] = sharedPreferences.getString("key_waypoints_" + index, AppPrefs.sampleAddresses[index]);
                            index         = next;
                          }
                        } catch (IndexOutOfBoundsException ignored) {
                        }
                        this.waypoints = savedWaypoints;
                        // The count shown is this.waypoints.length, null slots included.
                        String buttonTitle = LogMessageBuilder.i(new StringBuilder().append(w(R.string.waypoints_title_2)).append(" ("),
                            this.waypoints.length, ")");
                        this.waypointsButton.setText(buttonTitle);
                        this.submitButton.setEnabled(true);
                        // Only on first creation are the fields filled from preferences, with
                        // sample defaults. After a re-creation, W reads back whatever text the
                        // fields hold.
                        if (savedInstanceState == null) {
                          Log.i("LordeRio-FragmRoute", "OnCreate, starting");
                          this.fromAddress = appContext.getSharedPreferences("RouteFormPrefs", Context.MODE_PRIVATE)
                                                       .getString("from_address", "Samplestrasse 1, 1000 Exampletown, CH");
                          this.fromField.setText(this.fromAddress);
                          this.toAddress = appContext.getSharedPreferences("RouteFormPrefs", Context.MODE_PRIVATE)
                                                     .getString("to_address", "50.0524,8.5695");
                          this.toField.setText(this.toAddress);
                          boolean avoid = appContext.getSharedPreferences("RouteFormPrefs", Context.MODE_PRIVATE)
                             .getBoolean("avoid_highways", false);
                          this.avoidHighways.setChecked(avoid);
                        } else {
                          Log.i("LordeRio-FragmRoute", "OnCreate, restarting fragment");
                        }
                        LocationFailureListener waypointsListener = new LocationFailureListener(this);
                        u().W("WAYPOINTS_DIALOG", this, waypointsListener);
                        // Only the origin field gets the long-click listener, which asks for the
                        // current location. Both fields commit their text on focus loss, and on
                        // the Done action through onEditorAction.
                        this.fromField.setOnFocusChangeListener(this);
                        this.fromField.setOnEditorActionListener(this);
                        this.fromField.setOnLongClickListener(this);
                        this.toField.setOnEditorActionListener(this);
                        this.toField.setOnFocusChangeListener(this);
                        view.setOnClickListener(this);
                        imageButton.setOnClickListener(this);
                        this.submitButton.setOnClickListener(this);
                        this.waypointsButton.setOnClickListener(this);
                        return scrollView;
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
  }

  /**
   * Stops a WebView load that is still under 100 percent progress, then stores compressedRoute
   * under "compressed_route_details", the key W reads. A null array is stored as it is.
   */
  @Override
  public final void T(Bundle outState) {
    Log.i("LordeRio-FragmRoute", "OnSave");
    if (this.webView.getProgress() < 100) {
      this.webView.stopLoading();
    }
    outState.putByteArray("compressed_route_details", this.compressedRoute);
  }

  /**
   * Saves the waypoints and stops the WebView. It cancels the route request only when the activity
   * is finishing; otherwise the loader is left as it is. It then dismisses the progress dialog,
   * interrupts any restore thread, and clears both references.
   */
  @Override
  public final void V() {
    AppPrefs.saveWaypoints(Z(), this.waypoints);
    this.webView.stopLoading();
    if (Y().isFinishing()) {
      stopRouteLoader();
    }
    LoadingDialog loadingDialog = this.progressDialog;
    if (loadingDialog != null) {
      loadingDialog.dismiss();
      this.progressDialog = null;
    }
    DecompressThread decompressThread = this.routeTask;
    if (decompressThread != null) {
      decompressThread.interrupt();
      this.routeTask = null;
    }
    Log.i("LordeRio-FragmRoute", "OnStop, is finishing:" + Y().isFinishing());
    this.H = true;
  }

  @Override
  public final void W(Bundle savedInstanceState) {
    this.H = true;
    // Saved route bytes are restored only while FinderApp.routeData is set. The thread is kept in
    // routeTask so V can interrupt it.
    if (FinderApp.routeData != null) {
      this.compressedRoute = savedInstanceState != null ? savedInstanceState.getByteArray("compressed_route_details")
                                                        : null;
      byte[] compressed = this.compressedRoute;
      if (compressed != null) {
        DecompressThread decompressThread = new DecompressThread(compressed, this.webView);
        this.routeTask = decompressThread;
        decompressThread.start();
      }
    }
    // The committed addresses are reset to the text the fields now hold, so a later submit or swap
    // starts from the visible values.
    this.fromAddress = this.fromField.getText().toString();
    this.toAddress   = this.toField.getText().toString();
  }

  @Override
  public final void onLoaderReset() {
    Log.i("LordeRio-FragmRoute", "onLoaderReset");
  }

  /**
   * Destroys the loader with routeLoader.id and clears routeLoader and the dialog before reading
   * the result. result.first is the route or null, and result.second is the message shown when
   * there is no route.
   */
  @Override
  public final void onLoadFinished(Object data) {
    Pair result = (Pair) data;
    // The loader id comes from the loader's id field, the same id stopRouteLoader passes to
    // destroyLoader.
    int loaderId = this.routeLoader.id;
    LoaderManager.getInstance(this).destroyLoader(loaderId);
    this.routeLoader = null;
    LoadingDialog loadingDialog = this.progressDialog;
    if (loadingDialog != null) {
      loadingDialog.dismiss();
      this.progressDialog = null;
    }
    if (A()) {
      this.submitButton.setEnabled(true);
      this.submitButton.requestFocus();
      DirectionsRoute directionsRoute = (DirectionsRoute) result.first;
      String message = (String) result.second;
      if (directionsRoute != null) {
        this.fromField.setText(directionsRoute.startAddress);
        String routeHtml = directionsRoute.html;

        // The route HTML goes to DispatchTask on the main looper. The form values are then saved,
        // so the next first creation in K starts from them.
        new Handler(Looper.getMainLooper()).post(new DispatchTask(this, 7, routeHtml));

        try {
          Objects.requireNonNull(routeHtml);
          // A compression failure only writes a log line. Because onClick set compressedRoute to
          // null before the request, nothing is then saved for this route.
          this.compressedRoute = AppUtils.compress(routeHtml);
        } catch (IOException e) {
          Log.e("LordeRio-FragmRoute", "Error compressing route details.");
        }
        // fromField now holds the route's start address, so that value, trimmed, is what is stored
        // as from_address.
        final String from = this.fromField.getText().toString().trim();
        final String to   = this.toField.getText().toString().trim();
        boolean      avoid = this.avoidHighways.isChecked();
        final Context context = Z();
        final String[] waypoints = this.waypoints;
        SharedPreferences.Editor edit = context.getSharedPreferences("RouteFormPrefs", Context.MODE_PRIVATE).edit();
        edit.putString("from_address", from);
        edit.putString("to_address", to);
        edit.putBoolean("avoid_highways", avoid);
        edit.apply();
        AppPrefs.saveWaypoints(context, waypoints);
        new Handler(Looper.getMainLooper()).postDelayed(new DispatchTask(this, 8, directionsRoute), 20L);
      } else {
        ((MapManager) this.host).showRoute(null);
        AppUtils.showAlertDialog(this, R.string.alert_dialog_no_route_title, message);
      }
    }
  }

  /**
   * Reads the bundle built in onClick. WAYPOINTS is null when the waypoint array is empty.
   */
  @Override
  public final AbstractAsyncLoader onCreateLoader(int id, Bundle args) {
    String  from          = args.getString("FROM_ADDRESS");
    String  to            = args.getString("TO_ADDRESS");
    String  waypointsList = args.getString("WAYPOINTS");
    boolean avoidHw       = args.getBoolean("AVOID_HW");
    Log.i("LordeRio-FragmRoute", "onCreateLoader");
    return new RouteTaskLoader(r(), from, to, waypointsList, avoidHw);
  }

  /**
   * Does nothing when no request is running. Otherwise it destroys the loader, shows a cancel
   * toast unless the activity is finishing, and re-enables submit, which onClick disabled.
   */
  public final void stopRouteLoader() {
    AbstractAsyncLoader loader = this.routeLoader;
    if (loader != null) {
      LoaderManager.getInstance(this).destroyLoader(loader.id);
      this.routeLoader = null;
      String message = w(R.string.cancelling_route_task_message);
      if (!Y().isFinishing()) {
        Toast.makeText(Z(), message, Toast.LENGTH_LONG).show();
      }
      this.submitButton.setEnabled(true);
      this.submitButton.requestFocus();
      Log.i("LordeRio-FragmRoute", "stopRouteTaskLoader: " + message);
    }
  }

  @Override
  public final void onLocationChanged(Location location) {
    Activity activity = p();
    if (activity != null && !activity.isFinishing()) {
      if (location != null) {
        // Coordinates are joined with ", ", so latitude 47.5 and longitude 8.25 give "47.5, 8.25".
        // The whole text is selected so that typing replaces it. fromAddress changes only when the
        // field later loses focus.
        String str = location.getLatitude() + ", " + location.getLongitude();
        this.fromField.setText(str);
        this.fromField.setSelection(0, str.length());
        return;
      }
      Toast.makeText(activity, w(R.string.cannot_determine_current_location), Toast.LENGTH_LONG).show();
    }

  }

  /**
   * Moving focus to submit makes a focused address field lose focus, which commits its text
   * through onFocusChange.
   */
  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    this.submitButton.requestFocus();
  }

  @Override
  public final void onClick(View v) {
    int id = v.getId();
    final Context appContext  = r();
    if (id == R.id.submit_address_id) {
      final String from = this.fromAddress;
      String to = this.toAddress;
      String[] waypointsStrings = this.waypoints;
      // the waypoints are passed to the loader as one '|'-separated string
      String joinedWaypoints = null;
      if (waypointsStrings.length > 0) {
        // For ["A", "B", "C"] the result is "A|B|C". An empty array leaves joinedWaypoints null.
        StringBuilder sb = new StringBuilder(10);
        sb.append(waypointsStrings[0]);
        for (int i = 1; i < waypointsStrings.length; i++) {
          sb.append('|');
          sb.append(waypointsStrings[i]);
        }
        joinedWaypoints = sb.toString();
      }
      final boolean avoidHighways = this.avoidHighways.isChecked();
      Context context = r();
      if (context != null) {
        // The old route and its bytes are dropped, and submit stays disabled until onLoadFinished
        // or stopRouteLoader enables it again.
        this.compressedRoute = null;
        this.webView.loadUrl("about:blank");
        this.webView.clearHistory();
        this.submitButton.setEnabled(false);
        String message = context.getString(R.string.retrieving_route);
        LoadingDialog progressDialog = new LoadingDialog(context, message);
        this.progressDialog = progressDialog;
        progressDialog.setOnCancelListener(new CancelListener(0, this));
        Bundle bundle = new Bundle();
        bundle.putString("FROM_ADDRESS", from);
        bundle.putString("TO_ADDRESS", to);
        bundle.putString("WAYPOINTS", joinedWaypoints);
        bundle.putBoolean("AVOID_HW", avoidHighways);

        LoaderManager helper = LoaderManager.getInstance(this);
        // Loader id 40 is created the first time and restarted afterwards, so a new request uses
        // this bundle rather than an earlier loader's arguments.
        if (helper.getLoader(40) == null) {
          this.routeLoader = helper.initLoader(40, bundle, this);
        } else {
          this.routeLoader = helper.restartLoader(40, bundle, this);
        }
      }

    } else if (id == R.id.waypoints_button_id) {
      String[] currentWaypoints = this.waypoints;
      FragmentManager fragmentManager = u();

      String                tag = "TAG_FRAGM_WAYPOINTS_DIALOG";
      // Any dialog already under this tag is put into a transaction before a new dialog is created
      // and shown with the current waypoints under "WAYPOINTS".
      Fragment existing = fragmentManager.B(tag);
      if (existing != null) {
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        transaction.g(existing);
        transaction.d(false);
      }

      WaypointsDialog dialog = new WaypointsDialog();
      Bundle          args   = new Bundle();
      args.putStringArray("WAYPOINTS", currentWaypoints);
      dialog.d0(args);
      dialog.j0(fragmentManager, tag);

    } else if (id == R.id.swap_trip_addrs_id) {
      // Exchanges the committed values rather than the field text, then rewrites both fields from
      // them.
      String str   = this.toAddress;
      this.toAddress   = this.fromAddress;
      this.fromAddress = str;
      this.toField.setText(this.toAddress);
      this.fromField.setText(this.fromAddress);
    } else if (id == R.id.help_button_id) {
      ActivityNavigator.openPage(appContext, "#ViewRouteForm");
    }
  }

  @Override
  public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    boolean handled;
    // The Done action, or an Enter key event, moves focus to submit, which commits the field
    // through onFocusChange. Other actions return false and are not consumed.
    if (actionId != EditorInfo.IME_ACTION_DONE && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
      handled = false;
    } else {
      this.submitButton.requestFocus();
      handled = true;
    }
    return handled;
  }

  @Override
  public final void onFocusChange(final View v, boolean hasFocus) {
    if (C) {
      return;
    }
    final boolean       isFrom = v.getId() == R.id.from_address_id;
    // On focus loss the keyboard is hidden and the trimmed text becomes the committed address.
    // Empty text puts back the previous value and shows a toast: "  " restores the old origin,
    // while " Bern " commits "Bern".
    if (!hasFocus) {
      final Context context         = r();
      Objects.requireNonNull(context);
      InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
      Objects.requireNonNull(inputMethodManager);
      if (inputMethodManager.isActive()) {
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
      }
      TextView textView = (TextView) v;
      String trim      = textView.getText().toString().trim();
      // only the origin and destination fields are handled
      if (!isFrom && v.getId() != R.id.to_address_id) {
        return;
      }
      final String previous  = isFrom ? this.fromAddress : this.toAddress;
      if (trim.isEmpty()) {
        textView.setText(previous);
        Toast.makeText(context, w(R.string.empty_address), Toast.LENGTH_LONG).show();
        return;
      }
      if (isFrom) {
        this.fromAddress = trim;
      } else {
        this.toAddress = trim;
      }
    }
  }

  /**
   * Only the origin field consumes the long click. It asks LocationHelper for a location and
   * passes this fragment as the LocationUpdateListener.
   */
  @Override
  public final boolean onLongClick(View v) {
    boolean handled = true;
    if (v.getId() != R.id.from_address_id) {
      handled = false;
    } else {
      Activity activity = p();
      LocationHelper.requestLocation(activity, this);
    }
    return handled;
  }

}
