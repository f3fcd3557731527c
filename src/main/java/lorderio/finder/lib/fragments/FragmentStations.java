/*
 * K builds the drawer and restores the saved choices and any kept list. A search runs in two
 * steps: prepareSearch finds the countries in reach and picks the matcher for the mode.
 * startSearch then runs loader 20, which reads those countries' station files. Loader 40 matches
 * the file groups that loader 20 returned. onLoadFinished chains the two loaders and hands the
 * stations to showResults. showResults builds the list page, keeps it compressed for saving and
 * export, and puts the markers on the map. The found stations are shared through the static
 * FinderApp.stationMarkers, and clearResults undoes all of this.
 */
package lorderio.finder.lib.fragments;

import app.asynctask.AbstractAsyncLoader;
import app.callbacks.MultiCallback;
import app.dialog.AddressDialog;
import app.dialog.CancelListener;
import app.dialog.LocationServiceDialog;
import app.dialog.StationsResultListener;
import app.dialog.UnitToggleListener;
import app.dispatch.DispatchTask;
import app.fuel.GasFileLoader;
import app.fuel.StationTaskLoader;
import app.holders.FragmentHolder;
import app.lanverel.GasFileUtils;
import app.listeners.ClickDispatcher;
import app.route.PointMatcher;
import app.route.RouteMatcher;
import app.route.StopFilter;
import app.services.AppUtils;
import app.settings.AppPrefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.F_2;
import androidx.fragment.app.Fragment;

import cluster.ClusterMarkerItem;
import cluster.MarkerClusterRenderer;
import clustering.ClusterEntry;
import compat.ViewCompatHelper;
import d1.LocationUpdateListener;
import finder.FinderApp;
import finder.JsAlertClient;
import geo.cluster.GeoBounds;
import geo.cluster.StationBounds;
import androidx.loader.app.LoaderManager.LoaderCallbacks;
import androidx.loader.app.LoaderManager;
import lorderio.finder.lib.MapManager;
import lorderio.finder.lib.R;
import progress.LoadingDialog;
import route.RouteData;
import android.util.Pair;

import com.google.android.gms.maps.model.LatLng;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * The stations drawer: searches the station files for LPG or CNG stations around my position, around an
 * address, along the drawn route or at refuel stops on it, and shows them in a list and on the map.
 */
public final class FragmentStations extends Fragment
    implements View.OnClickListener, AdapterView.OnItemSelectedListener, LocationUpdateListener, LoaderCallbacks {
  /** 0 around my position, 1 around an address, 2 along the route, 3 refuel stops, 4 refuel stops with the full-tank range */
  public int searchMode;
  /** 0 LPG, 1 CNG: the index into FinderApp.tags */
  public int tagIndex;
  /** 0 kilometers, 1 statute miles */
  public int distanceUnit;
  public String distanceUnitSetting;
  /** the station to scroll to in the list, -1 for none */
  public int stationIndex = -1;
  /**
   * The centre for modes 0 and 1; onLocationChanged sets it, and changing the mode clears it, so
   * mode 1 asks for an address again.
   */
  public LatLng searchLocation;
  /**
   * Shown in the location label in mode 1 and used to prefill the address dialog.
   */
  public String foundAddress;
  public String destinationAddress, destinationName;
  /**
   * The last results, the same list as FinderApp.stationMarkers; null means there are none, which
   * disables the clear button and makes showStation a no-op.
   */
  public ArrayList foundStations;
  /**
   * The gzip-style compressed list page from AppUtils.compress; T saves it, K reloads it, and the
   * save button only exports while it is non-null.
   */
  public byte[] stationsData;
  /**
   * Cast to MapManager wherever it is used.
   */
  public Object mapManager;
  public ViewFlipper viewFlipper;
  public View settingsPanel, searchPanel, resultsView, searchInput;
  public ScrollView scrollView;
  public Spinner searchModeSpinner;
  public TextView searchModeLabel, locationLabel, distanceUnitText;
  public EditText distanceText, startPointInput;
  public Button startButton, startPointButton, endPointButton, clearButton;
  public WebView resultsWebView;
  public FragmentHolder webClient;
  public LoadingDialog progressDialog;
  /**
   * The running loader, or null when idle; its id tells onLoadFinished which of the two steps
   * finished.
   */
  public AbstractAsyncLoader stationLoader;
  public ActivityResultLauncher exportLauncher;
  public final ManualViewer manualViewer = new ManualViewer();
  /** the range with the fuel at the start and with a full tank, in the distance unit; endEdited: the input shows the latter */
  public double startRange = 100, endRange = 400;
  public boolean endEdited;
  /**
   * Set together with countryIds only when prepareSearch returns true, and read when loader 20 is
   * created.
   */
  public StationBounds[] countryBounds;
  public ArrayList countryIds;
  /**
   * Holds a PointMatcher, RouteMatcher or StopFilter chosen by prepareSearch, which loader 40
   * applies to the station groups.
   */
  public ViewCompatHelper matcher;

  /** Shows a page of the help folder in the drawer's manual panel. */
  public final class ManualViewer {
    public WebView webView;
    public View panel;

    /**
     * The page path is relative to the assets' help folder; the flipper then switches to the
     * manual panel.
     */
    public void open(String page) {
      webView.loadUrl("file:///android_asset/help/" + page);
      viewFlipper.setDisplayedChild(viewFlipper.indexOfChild(panel));
    }
  }

  @Override
  public final View K(final LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
    // The inflated root is itself the ScrollView, which is why it is cast directly below.
    final View root = inflater.inflate(R.layout.stations_fragment, container, false);
    mapManager = p();
    scrollView = (ScrollView) root;
    viewFlipper = (ViewFlipper) ViewCompatHelper.findViewInChildren(R.id.stations_fragment_flipper, root);
    settingsPanel = ViewCompatHelper.findViewInChildren(R.id.stations_fragment_settings, root);
    searchPanel = ViewCompatHelper.findViewInChildren(R.id.stations_fragment_search, root);
    resultsView = ViewCompatHelper.findViewInChildren(R.id.stations_fragment_results, root);
    resultsWebView = (WebView) ViewCompatHelper.findViewInChildren(R.id.stations_fragment_webview, root);
    searchInput = resultsWebView;
    manualViewer.webView = (WebView) ViewCompatHelper.findViewInChildren(R.id.stations_fragment_manual, root);
    manualViewer.panel = ViewCompatHelper.findViewInChildren(R.id.stations_fragment_manual_panel, root);
    searchModeSpinner = (Spinner) ViewCompatHelper.findViewInChildren(R.id.stations_fragment_mode_spinner, root);
    searchModeLabel = (TextView) ViewCompatHelper.findViewInChildren(R.id.stations_fragment_mode_label, root);
    locationLabel = (TextView) ViewCompatHelper.findViewInChildren(R.id.stations_fragment_location_label, root);
    distanceUnitText = (TextView) ViewCompatHelper.findViewInChildren(R.id.stations_fragment_unit_tv, root);
    distanceText = (EditText) ViewCompatHelper.findViewInChildren(R.id.stations_fragment_distance, root);
    startPointInput = (EditText) ViewCompatHelper.findViewInChildren(R.id.stations_fragment_range, root);
    startPointButton = (Button) ViewCompatHelper.findViewInChildren(R.id.stations_fragment_start_range, root);
    endPointButton = (Button) ViewCompatHelper.findViewInChildren(R.id.stations_fragment_end_range, root);
    clearButton = (Button) ViewCompatHelper.findViewInChildren(R.id.stations_fragment_clear, root);
    startButton = (Button) ViewCompatHelper.findViewInChildren(R.id.button_find_stations, root);
    final Context context = Z();
    distanceUnitSetting = context.getString(R.string.unit_distance);
    final SharedPreferences prefs = context.getSharedPreferences("StationsViewPrefs", Context.MODE_PRIVATE);
    // Defaults to mode 2 (along the route).
    searchMode = prefs.getInt("index_stations_search_mode", 2);
    // A saved route mode cannot run without a route, so for example a saved 3 with
    // FinderApp.routeData null becomes 0.
    if (searchMode > 1 && FinderApp.routeData == null) {
      searchMode = 0;
    }
    tagIndex = prefs.getInt("index_gas_type", 0);
    distanceUnit = prefs.getInt("index_distance_unit", 0);
    distanceUnitText.setText(w(distanceUnit == 1 ? R.string.string_StatuteMiles : R.string.string_Kilometers));
    // The distance is kept as trimmed text in the prefs and parsed by readNumber at search time;
    // the default comes from AppPrefs.defaultZooms for the unit.
    distanceText.setText(prefs.getString("search_distance", String.valueOf(defaultDistance())));
    ((RadioGroup) ViewCompatHelper.findViewInChildren(R.id.stations_fragment_rg_gas, root))
        .check(tagIndex == 1 ? R.id.stations_fragment_rb_cng : R.id.stations_fragment_rb_lpg);
    final RadioGroup units = (RadioGroup) ViewCompatHelper.findViewInChildren(R.id.stations_fragment_rg_unit, root);
    units.check(distanceUnit == 1 ? R.id.stations_fragment_rb_sm : R.id.stations_fragment_rb_km);
    units.setOnCheckedChangeListener(new UnitToggleListener(this));
    // endEdited is false here, so the shared range input starts out showing the start range (100
    // by default).
    startPointInput.setText(formatRange(startRange));
    // The listener is attached afterwards; if onItemSelected is later called with the same
    // position, it keeps searchLocation and foundAddress and only refreshes the inputs.
    searchModeSpinner.setSelection(searchMode, false);
    showModeInputs();
    searchModeSpinner.setOnItemSelectedListener(this);
    webClient = new FragmentHolder(this, 0);
    resultsWebView.setWebViewClient(webClient);
    // The list page needs JavaScript for its scrollToStation function and for links that call
    // alert with a command string, which goes to the WebChromeClient set next.
    resultsWebView.getSettings().setJavaScriptEnabled(true);
    resultsWebView.setWebChromeClient(new JsAlertClient(this, 2));
    // The find, show, info, tank-stops, scroll-up and manual buttons share one dispatcher, kind 6.
    final ClickDispatcher clickDispatcher = new ClickDispatcher(this, 6);
    for (int id : new int[]{R.id.button_find_stations, R.id.button_show, R.id.button_stations_info, R.id.button_show_tank_stops,
        R.id.button_scroll_up, R.id.button_manual}) {
      ViewCompatHelper.findViewInChildren(id, root).setOnClickListener(clickDispatcher);
    }
    // Panel navigation, saving, the two range buttons, clear and the fuel radio buttons are all
    // handled by onClick below.
    for (int id : new int[]{R.id.stations_fragment_next, R.id.stations_fragment_settings_back, R.id.stations_fragment_back, R.id.stations_fragment_manual_back, R.id.stations_fragment_save,
        R.id.stations_fragment_start_range, R.id.stations_fragment_end_range, R.id.stations_fragment_clear,
        R.id.stations_fragment_rb_lpg, R.id.stations_fragment_rb_cng}) {
      ViewCompatHelper.findViewInChildren(id, root).setOnClickListener(this);
    }
    // Results posted under these two request keys go to StationsResultListener kinds 0 and 1.
    u().W("REQUEST_ADDRESS_DIALOG", this, new StationsResultListener(this, 0));
    u().W("REQ_LOCATION_SERVIVE_DIALOG", this, new StationsResultListener(this, 1));
    // Registers with a key made unique by nextLocalRequestCode; onClick launches it with the
    // suggested export file name.
    exportLauncher = Y().activityResultRegistry.register("activity_rq#" + Y().nextLocalRequestCode.getAndIncrement(), this,
        new F_2(0), new MultiCallback(this, context.getApplicationContext()));
    if (savedInstanceState != null) {
      stationsData = savedInstanceState.getByteArray("compressed_stations");
      stationIndex = savedInstanceState.getInt("station_index", -1);
      // The stations are not in the bundle; they come back from the static
      // FinderApp.stationMarkers.
      foundStations = (ArrayList) FinderApp.stationMarkers;
      if (stationsData != null) {
        try {
          // If decompression fails, this only logs, and the list stays empty even though
          // foundStations may be set.
          resultsWebView.loadDataWithBaseURL(null, AppUtils.decompress(stationsData), "text/html", "utf-8", null);
        } catch (IOException e) {
          Log.e("LordeRio-FragmentStations", "restore; " + e.getMessage());
        }
      }
    }
    return root;
  }

  private double defaultDistance() {
    // Indexed by distanceUnit, so defaultZooms needs an entry for both 0 and 1.
    return AppPrefs.defaultZooms[distanceUnit];
  }

  @Override
  public final void T(Bundle outState) {
    // Only the page and the scroll index are saved; the station objects are restored from
    // FinderApp.stationMarkers in K.
    outState.putByteArray("compressed_stations", stationsData);
    outState.putInt("station_index", stationIndex);
  }

  @Override
  public final void V() {
    // Reads the typed range into startRange or endRange first; these ranges are kept only in
    // fields, not in the prefs written next.
    commitRanges();
    Z().getSharedPreferences("StationsViewPrefs", Context.MODE_PRIVATE).edit()
        .putInt("index_stations_search_mode", searchMode)
        .putInt("index_gas_type", tagIndex)
        .putInt("index_distance_unit", distanceUnit)
        .putString("search_distance", distanceText.getText().toString().trim())
        .apply();
    // A running search is cancelled only when the activity is finishing; otherwise the loader is
    // left alone.
    if (Y().isFinishing()) {
      cancelStationSearch();
    }
    if (progressDialog != null) {
      progressDialog.dismiss();
      progressDialog = null;
    }
    H = true;
  }

  /** kilometers of a distance given in the unit (0 km, 1 statute miles) */
  public static double convertDistance(Context context, int unit, double distance) {
    // The context is not used. For example, 10 miles gives 16.09344 km, and unit 0 returns the
    // value unchanged.
    return unit == 1 ? distance * 1.609344 : distance;
  }

  private static String formatRange(double value) {
    // Rounds to a whole number with a dot-free US format, for example 99.6 gives "100".
    return String.format(Locale.US, "%.0f", value);
  }

  private double readNumber(EditText field, double fallback) {
    try {
      return Double.parseDouble(field.getText().toString().trim());
    } catch (NumberFormatException e) {
      field.setText(formatRange(fallback));
      return fallback;
    }
  }

  /** The range input edits the start range or, in mode 4, the full-tank range. */
  public final void commitRanges() {
    // This must run before endEdited changes; otherwise the typed value would be stored into the
    // other range.
    if (endEdited) {
      endRange = readNumber(startPointInput, endRange);
    } else {
      startRange = readNumber(startPointInput, startRange);
    }
  }

  /** The mode's label and which range inputs it uses. */
  public final void showModeInputs() {
    // Modes 2 to 4 work on the route, and modes 0 and 1 work around a point.
    final boolean routeMode = searchMode > 1;
    searchModeLabel.setText(w(routeMode ? R.string.search_mode_route : R.string.search_mode_point));
    // Only the refuel-stop modes 3 and 4 use a range; mode 2 just takes the distance from the
    // route.
    startPointInput.setEnabled(routeMode && searchMode != 2);
    startPointButton.setEnabled(routeMode && searchMode != 2);
    endPointButton.setEnabled(searchMode == 4);
    // On leaving mode 4 while the input shows the full-tank range, that value is stored, and the
    // input goes back to the start range, for example "400" is kept in endRange and "100" is
    // shown.
    if (searchMode != 4 && endEdited) {
      endRange = readNumber(startPointInput, endRange);
      endEdited = false;
      startPointInput.setText(formatRange(startRange));
    }
    clearButton.setEnabled(foundStations != null);
    locationLabel.setText(searchMode == 1 && foundAddress != null ? w(R.string.marker_address) + foundAddress : "");
  }

  @Override
  public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    // A different mode drops the old centre and address; reselecting the same mode keeps them.
    if (position != searchMode) {
      searchMode = position;
      searchLocation = null;
      foundAddress = null;
    }
    showModeInputs();
  }

  @Override
  public final void onNothingSelected(AdapterView<?> parent) {
  }

  @Override
  public final void onClick(View v) {
    final int id = v.getId();
    if (id == R.id.stations_fragment_next) {
      // Moves to the flipper's next child in layout order.
      viewFlipper.showNext();
    } else if (id == R.id.stations_fragment_settings_back) {
      viewFlipper.setDisplayedChild(viewFlipper.indexOfChild(settingsPanel));
    } else if (id == R.id.stations_fragment_back || id == R.id.stations_fragment_manual_back) {
      viewFlipper.setDisplayedChild(viewFlipper.indexOfChild(searchPanel));
      startButton.requestFocus();
    } else if (id == R.id.stations_fragment_save) {
      if (stationsData != null) {
        // The suggested name is the fuel tag in lower case followed by "-stations.html"; nothing
        // happens without a kept list.
        exportLauncher.a(FinderApp.tags[tagIndex].toLowerCase(Locale.US) + "-stations.html");
      }
    } else if (id == R.id.stations_fragment_start_range || id == R.id.stations_fragment_end_range) {
      // For example, with "100" shown as the start range, tapping the end button stores 100 into
      // startRange and then shows endRange, "400".
      commitRanges();
      endEdited = id == R.id.stations_fragment_end_range;
      startPointInput.setText(formatRange(endEdited ? endRange : startRange));
      startPointInput.requestFocus();
    } else if (id == R.id.stations_fragment_clear) {
      clearResults();
    } else if (id == R.id.stations_fragment_rb_lpg || id == R.id.stations_fragment_rb_cng) {
      // A different fuel makes the current results stale, so they are cleared; tapping the fuel
      // already chosen keeps them.
      final int tag = id == R.id.stations_fragment_rb_cng ? 1 : 0;
      if (tag != tagIndex) {
        tagIndex = tag;
        clearResults();
      }
    }
  }

  /**
   * Finds the countries whose station files reach the search area and the matcher of the mode. False when
   * the search cannot start (no position, address or route yet); IOException when the station files are
   * missing.
   */
  public final boolean prepareSearch() throws IOException {
    commitRanges();
    final Context context = Z();
    // The distance is converted to km; text that will not parse falls back to the unit's default.
    final double distance = convertDistance(context, distanceUnit, readNumber(distanceText, defaultDistance()));
    final RouteData route = FinderApp.routeData;
    // Mode 1 without a centre opens the address dialog instead of searching.
    if (searchMode == 1 && searchLocation == null) {
      final AddressDialog dialog = new AddressDialog();
      final Bundle args = new Bundle();
      args.putString("SEARCH_ADDRESS", foundAddress != null ? foundAddress : "");
      args.putInt("TITLE_ID", R.string.marker_address);
      dialog.d0(args);
      dialog.j0(u(), "TAG_FRAGM_ADDRESS_DIALOG");
      return false;
    }
    // No route mode can run without a drawn route, so the user is told to use the location
    // instead.
    if (searchMode > 1 && route == null) {
      final LocationServiceDialog dialog = new LocationServiceDialog();
      final Bundle args = new Bundle();
      args.putString("ALERT_TEXT", w(R.string.no_route_use_location));
      args.putInt("TITLE_ID", R.string.dialog_title_error);
      dialog.d0(args);
      dialog.j0(u(), "TAG_FRAGM_LOCATION_SERVICE_DIALOG");
      return false;
    }
    // Mode 0 waits for a position; onLocationChanged sets it and calls this method again.
    if (searchMode == 0 && searchLocation == null) {
      return false;
    }
    // Holds one bounding box per country file of the fuel; with null, the search stops without a
    // message.
    final StationBounds[] bounds = GasFileLoader.loadCountryBounds(context.getFilesDir(), tagIndex);
    if (bounds == null) {
      return false;
    }
    // For modes 0 and 1, a box around the single point widened by the distance; for the route
    // modes, a box around the route's clusters widened the same way.
    final GeoBounds area = searchMode < 2 ? new GeoBounds(new GeoBounds(searchLocation, searchLocation), distance)
        : new GeoBounds(route.clusters, distance);
    final ArrayList ids = new ArrayList();
    for (int i = 0; i < bounds.length; i++) {
      final StationBounds b = bounds[i];
      // A standard box overlap test; for example, a country whose minLat is above area.maxLat is
      // left out.
      if (b.minLat <= area.maxLat && b.maxLat >= area.minLat && b.minLng <= area.maxLng && b.maxLng >= area.minLng) {
        ids.add(i);
      }
    }
    if (ids.isEmpty()) {
      Toast.makeText(context, w(R.string.no_stations_found), Toast.LENGTH_LONG).show();
      return false;
    }
    if (searchMode < 2) {
      matcher = new PointMatcher(searchLocation, distance);
    } else if (searchMode == 2) {
      matcher = new RouteMatcher(route, distance);
    } else {
      // Ranges are in the display unit and are converted to km; mode 3 has no full-tank range, so
      // the start range stands in for both.
      final double start = convertDistance(context, distanceUnit, startRange);
      final double full = searchMode == 4 ? convertDistance(context, distanceUnit, endRange) : start;
      try {
        matcher = new StopFilter(route, distance, start, full);
      } catch (Exception e) {
        // the message is the position along the route, in km, where the range that overruns it starts
        final String position = formatRange(Double.parseDouble(e.getMessage()) / convertDistance(context, distanceUnit, 1));
        Toast.makeText(context, context.getString(R.string.range_beyond_route, position,
            w(distanceUnit == 1 ? R.string.string_StatuteMiles : R.string.string_Kilometers)), Toast.LENGTH_LONG).show();
        return false;
      }
    }
    // Stored only on success, for onCreateLoader(20) to read.
    countryBounds = bounds;
    countryIds = ids;
    return true;
  }

  /** Loads the station files of the countries in reach (loader 20), then matches them (loader 40). */
  public final void startSearch() {
    final Context context = Z();
    progressDialog = new LoadingDialog(context, w(R.string.searching_stations));
    progressDialog.setOnCancelListener(new CancelListener(1, this));
    // Stays disabled until onLoadFinished or cancelStationSearch enables it again, which prevents
    // a second search from starting.
    startButton.setEnabled(false);
    // restartLoader replaces any earlier loader with id 20, so a fresh read always runs.
    stationLoader = LoaderManager.getInstance(this).restartLoader(20, null, this);
  }

  @Override
  public final AbstractAsyncLoader onCreateLoader(int id, Bundle args) {
    if (id == 20) {
      // Step 1 reads the station files of the countries in countryIds.
      return new StationTaskLoader(r(), tagIndex, countryIds, r().getFilesDir(), countryBounds);
    }
    // Step 2 (id 40) takes the groups that step 1 returned, passed as a serializable array in
    // args, together with the matcher.
    final ArrayList groups = new ArrayList();
    Collections.addAll(groups, (Object[]) args.getSerializable("GROUPS"));
    return new StationTaskLoader(r(), matcher, tagIndex, groups);
  }

  @Override
  public final void onLoadFinished(Object data) {
    final Pair result = (Pair) data;
    // The id is read before destroyLoader, because stationLoader is cleared right after.
    final int loaderId = stationLoader.id;
    LoaderManager.getInstance(this).destroyLoader(loaderId);
    stationLoader = null;
    if (!A()) {
      return;
    }
    // A successful step 1 chains straight into step 2 with its groups; the progress dialog stays
    // open.
    if (result.first != null && loaderId == 20) {
      final Bundle args = new Bundle();
      args.putSerializable("GROUPS", (Object[]) result.first);
      stationLoader = LoaderManager.getInstance(this).restartLoader(40, args, this);
      return;
    }
    if (progressDialog != null) {
      progressDialog.dismiss();
      progressDialog = null;
    }
    startButton.setEnabled(true);
    // A null result from either step means an error, and second then holds the message.
    if (result.first == null) {
      AppUtils.showAlertDialog(this, R.string.dialog_title_error, (String) result.second);
      return;
    }
    showResults((ArrayList) result.first);
  }

  @Override
  public final void onLoaderReset() {
  }

  /** The stations as a list page and as markers on the map. */
  public final void showResults(ArrayList stations) {
    // Removes the old markers and page before the new stations replace them.
    clearResults();
    foundStations = stations;
    FinderApp.stationMarkers = stations;
    final String unit = w(distanceUnit == 1 ? R.string.string_StatuteMiles : R.string.string_Kilometers);
    // A size estimate, for example 10 stations reserve 5000 characters.
    final StringBuilder html = new StringBuilder(2000 + stations.size() * 300);
    // scrollToStation(i) scrolls to the paragraph with the id station_i, which matches the ids
    // written below.
    html.append("<!DOCTYPE html><html><head><meta http-equiv=\"content-type\" content=\"text/html; charset=UTF-8\"/>")
        .append("<script>function scrollToStation(i){var e=document.getElementById('station_'+i);if(e)e.scrollIntoView();}</script>")
        .append("</head><body><p><b>").append(TextUtils.htmlEncode(searchModeSpinner.getSelectedItem().toString())).append(", ")
        .append(FinderApp.tags[tagIndex]).append(": ").append(stations.size()).append("</b></p>");
    for (int i = 0; i < stations.size(); i++) {
      final ClusterMarkerItem station = (ClusterMarkerItem) stations.get(i);
      // station.distance is in km; in miles it is divided back, for example 16.09344 km shows as
      // 10.0.
      final double distance = distanceUnit == 1 ? station.distance / 1.609344 : station.distance;
      html.append("<p id=\"station_").append(i).append("\"><b>").append(i + 1).append(". ")
          .append(TextUtils.htmlEncode(station.title)).append("</b><br>").append(TextUtils.htmlEncode(station.snippet))
          .append("<br>").append(String.format(Locale.US, "%.1f", distance)).append(' ').append(unit);
      // Only a positive price is shown.
      if (station.price > 0) {
        html.append(", ").append(station.price);
      }
      // The Java string "\\\\" puts two backslashes in the page, which JavaScript reads as one, so
      // the alert text looks like station-ind,location=3\52.1\21.0.
      html.append("<br><a href=\"javascript:alert('station-ind,location=").append(i).append("\\\\")
          .append(station.position.latitude).append("\\\\").append(station.position.longitude).append("')\">")
          .append(TextUtils.htmlEncode(w(R.string.show_on_map))).append("</a>");
      // The price update link appears only for stations with a positive record number.
      if (station.recordNumber > 0) {
        html.append(" <a href=\"javascript:alert('recno,gastype=").append(station.recordNumber).append("\\\\").append(tagIndex)
            .append("')\">").append(TextUtils.htmlEncode(w(R.string.update_price))).append("</a>");
      }
      html.append("</p>");
    }
    html.append("</body></html>");
    final String page = html.toString();
    // If compression fails, stationsData stays null from clearResults, so the list can be neither
    // exported nor restored.
    try {
      stationsData = AppUtils.compress(page);
    } catch (IOException e) {
      Log.e("LordeRio-FragmentStations", "Error compressing the stations list.");
    }
    // Loads the uncompressed string, so the list shows even when compression failed.
    resultsWebView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    viewFlipper.setDisplayedChild(viewFlipper.indexOfChild(resultsView));
    clearButton.setEnabled(true);
    ((MapManager) mapManager).showStations(stations);
  }

  /** Drops the results: list, markers on the map and the kept stations. */
  public final void clearResults() {
    foundStations = null;
    stationsData = null;
    stationIndex = -1;
    FinderApp.stationMarkers = null;
    final MarkerClusterRenderer renderer = ((MapManager) mapManager).clusterRenderer;
    // The search markers occupy the renderer's items from firstIndex up to, but not including,
    // lastIndex.
    if (renderer != null && renderer.lastIndex > renderer.firstIndex) {
      // Removes from the end so the lower indexes stay valid; for example, first 2 and last 5
      // remove 4, 3 and then 2.
      for (int i = renderer.lastIndex - 1; i >= renderer.firstIndex; i--) {
        ((ClusterEntry) renderer.items.remove(i)).remove();
      }
      renderer.selectedIndex = -1;
      renderer.firstIndex = renderer.lastIndex = 0;
    }
    // These checks let the method run while the views are not set.
    if (resultsWebView != null) {
      resultsWebView.loadUrl("about:blank");
    }
    if (clearButton != null) {
      clearButton.setEnabled(false);
    }
  }

  /** Scrolls the list to the station selected on the map (-1: none). */
  public final void showStation(int position) {
    // Ignored for -1 or when no list exists.
    if (position < 0 || foundStations == null) {
      return;
    }
    stationIndex = position;
    // stationIndex is set first so the posted scroll task can find it; the index also survives a
    // recreation through T.
    new Handler(Looper.getMainLooper()).post(new DispatchTask(webClient, 10, resultsWebView));
  }

  /** A search in the current mode, as the find button starts it. */
  public final void refreshStations() {
    showModeInputs();
    // Goes through the find button's own click handling, so the search runs exactly as a tap would
    // start it.
    startButton.performClick();
  }

  @Override
  public final void onLocationChanged(Location location) {
    if (!A()) {
      return;
    }
    // A failed location request reaches here as null, through LocationFailureListener.onFailure.
    if (location == null) {
      Toast.makeText(Z(), w(R.string.cannot_determine_current_location), Toast.LENGTH_LONG).show();
      return;
    }
    searchLocation = new LatLng(location.getLatitude(), location.getLongitude());
    try {
      if (prepareSearch()) {
        startSearch();
      }
    } catch (IOException e) {
      // An IOException means the station files of the chosen fuel are not there.
      AppUtils.showAlertDialog(this, R.string.dialog_title_error, w(R.string.dialog_message_nodata) + FinderApp.tags[tagIndex]);
    }
  }

  public final void cancelStationSearch() {
    // Does nothing when no search is running.
    final AbstractAsyncLoader loader = stationLoader;
    if (loader != null) {
      LoaderManager.getInstance(this).destroyLoader(loader.id);
      stationLoader = null;
      // V calls this while finishing, and then no toast is shown.
      if (!Y().isFinishing()) {
        Toast.makeText(Z(), w(R.string.search_cancelled), Toast.LENGTH_LONG).show();
      }
      startButton.setEnabled(true);
    }
  }

  /** The date of the station data and the files of the chosen fuel. */
  public final void showStationsInfo() {
    final File folder = GasFileUtils.getLanveRelDir(tagIndex, Z().getFilesDir().getAbsolutePath());
    // list() gives null when the folder is absent, which is counted as 0 files.
    final String[] files = folder.list();
    // The date is the last-modified time of the lanverel folder in the files dir, in the default
    // locale's date format.
    final StringBuilder text = new StringBuilder(w(R.string.stations_info)).append(' ')
        .append(java.text.DateFormat.getDateInstance().format(new java.util.Date(new File(Z().getFilesDir(), "lanverel").lastModified())))
        .append('\n').append(FinderApp.tags[tagIndex]).append(": ").append(files == null ? 0 : files.length);
    AppUtils.showAlertDialog(this, R.string.stations_info_title, text.toString());
  }
}
