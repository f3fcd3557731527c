/*
 * Runs the map screen. It inflates a layout holding two drawer panels, a toolbar, a scale bar and
 * a map fragment, then sets up the map once it becomes available. Control runs from onCreate
 * (views, plus settings flags from preferences or the saved bundle) to onStart (get the map) to
 * onMapReady (clustering, layers, listeners). After that, a fresh start checks location settings,
 * while a recreated activity redraws its saved route and station markers. Route and station data
 * live in static FinderApp fields, so they outlive a recreation and are cleared only when the
 * activity finishes. The clusterStore field also serves as the map-ready flag that most methods
 * check first.
 */
package lorderio.finder.lib;

import actions.ViewAction;

import app.listeners.ClickDispatcher;

import events.CameraChangeListener;

import navigation.ActivityNavigator;

import mapext.MapFragmentHolder;
import mapext.SelectionHelper;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.F_2;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import app.dialog.MapHost;
import app.dialog.SettingsDialog;

import lorderio.finder.lib.fragments.FragmentRoute;
import lorderio.finder.lib.fragments.FragmentStations;

import com.androidmapsextensions.SupportMapFragment;
import com.androidmapsextensions.impl.ClusterRefresher;
import com.github.pengrad.mapscaleview.MapScaleView;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.LifecycleDelegate;
import com.google.android.gms.internal.base.zao;
import com.google.android.gms.internal.location.zzbi;
import com.google.android.gms.internal.location.zzda;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapsSdkInitializedCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.tasks.Task;

import d1.LocationUpdateListener;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBarDrawerToggle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import clustering.ClusterConfig;
import clustering.ClusterEntry;
import clustering.ClusterListener;
import clustering.ClusterStore;
import clustering.MapReadyCallback;

import markers.MarkerCollectionState;

import mapimpl.ClusterAlgorithm;
import mapimpl.ClusterManagerImpl;
import mapimpl.ClusteringStrategy;
import mapimpl.ManagedMarker;
import mapimpl.MapProvider;
import mapimpl.MapWrapper;
import mapimpl.MarkerClickAdapter;

import options.MarkerOptionsBuilder;
import compat.ViewCompatHelper;
import holders.MapObjectHolder;
import mapsdk.MapFragmentDelegate;
import mapsdk.MapLifecycleHelper;
import mapsdk.MapReadyCallbackStub;
import scale.ScaleModel;
import cluster.MarkerClusterRenderer;
import cluster.ClusterMarkerItem;
import cluster.FlagClusterItem;
import app.settings.AppPrefs;
import app.services.AppUtils;
import app.services.LocationHelper;
import app.callbacks.BackPressHandler;
import finder.FinderApp;
import finder.MapSetupCallbacks;
import finder.DrawerToggleListener;
import finder.ClickAndCheckBase;
import geo.cluster.ClusterGroups;
import app.directions.DirectionsRoute;
import app.directions.RouteLeg;
import cluster.icons.ClusterIconFactory;
import route.RouteData;

/**
 * Acts as the map host, cluster listener, renderer-init callback and location listener at once.
 * The map SDK, the dialog machinery and LocationHelper.requestLocation can all be handed this
 * single object.
 */
public final class MapManager extends AppCompatActivity implements MapHost, ClusterListener, OnMapsSdkInitializedCallback, LocationUpdateListener {
  /**
   * The stations panel becomes panelLeft, and the route panel becomes both panelBottom and
   * panelRight. The home button compares panelLeft with panelRight to pick a drawer side.
   */
  public LinearLayout panelLeft;
  public LinearLayout panelBottom;
  public LinearLayout panelRight;
  public DrawerLayout drawerLayout;
  /**
   * Both fragments are fetched by id in onCreate. Their buttons and fields are used by
   * finishStartup, by the recreated branch of onMapReady and by showRoute.
   */
  public FragmentRoute routeFragment;
  public FragmentStations stationsFragment;
  public SupportMapFragment mapFragment;
  /**
   * Stays null until onMapReady assigns it and is set back to null in onDestroy. Most map-touching
   * methods return early or show a toast while it is null.
   */
  public ClusterStore clusterStore;
  public DrawerToggleListener drawerToggle;
  /**
   * Created lazily by onMapReady, showRoute or showStations, whichever needs it first. It owns the
   * items list and the index ranges (routeStart/routeEnd, firstIndex/lastIndex) used to translate
   * saved selections.
   */
  public MarkerClusterRenderer clusterRenderer;
  public MapScaleView scaleView;
  public Toolbar toolbar;
  public CharSequence titleText;
  public String closeDrawerDesc;
  public String openDrawerDesc;
  /**
   * Launched with the fine and coarse location permissions when the location settings are
   * satisfied but no location permission is held yet.
   */
  public ActivityResultLauncher permissionLauncher;
  /**
   * Holds the last search marker placed. showSearchMarker removes it before adding a new one, so
   * this class keeps at most one on the map.
   */
  public ClusterEntry searchMarker;
  /**
   * Holds the route flag selected before recreation, as an offset inside the renderer's route
   * range; -1 means no selection.
   */
  public int routeMarkerIndex;
  /**
   * Thirteen flag icons that showRoute hands to consecutive route steps, wrapping around with
   * modulo 13.
   */
  public static final int[] ROUTE_MARKER_ICONS = {R.drawable.route_flag_01, R.drawable.route_flag_02, R.drawable.route_flag_03,
          R.drawable.route_flag_04, R.drawable.route_flag_05, R.drawable.route_flag_06, R.drawable.route_flag_07,
          R.drawable.route_flag_08, R.drawable.route_flag_09, R.drawable.route_flag_10, R.drawable.route_flag_11,
          R.drawable.route_flag_12, R.drawable.route_flag_13};
  /**
   * Holds the station selected before recreation, as an offset from the renderer's firstIndex; -1
   * means no selection.
   */
  public int stationMarkerIndex;
  /**
   * Set only on a fresh start and cleared by finishStartup. onMapReady uses it to choose between a
   * location-settings check and redrawing saved markers.
   */
  public boolean locateOnStart;
  /**
   * The five flags below come from MapManagerPrefs on a fresh start and from the saved bundle
   * after recreation. They are passed to SettingsDialog and written out through AppPrefs in
   * onDestroy.
   */
  public boolean myLocationEnabled;
  public boolean trafficEnabled;
  public boolean satellite;
  public boolean routeView;
  public boolean runStartAction;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The renderer request runs before the layout holding the map fragment is inflated. The
    // callback onMapsSdkInitialized only logs which renderer was used.
    MapsInitializer.initialize(getApplicationContext(), MapsInitializer.Renderer.LATEST, this);
    LayoutInflater layoutInflater = getLayoutInflater();
    // Inflated without a parent. It becomes the content view only after every required child has
    // been found.
    View rootView = layoutInflater.inflate(2131558483, null, false);
    // Id of the first required view that is missing from the layout
    int missingId = 2131361987;
    // Each lookup is nested inside the success of the previous one, and missingId is updated
    // before or after each step. Leaving the chain at any level therefore leaves missingId naming
    // the view that was not found, and the code after the chain throws with that resource's name.
    ImageButton btnLocate = (ImageButton) ViewCompatHelper.findViewInChildren(R.id.id_gps, rootView);
    if (btnLocate != null) {
      missingId = 2131361988;
      ImageButton btnNext = (ImageButton) ViewCompatHelper.findViewInChildren(R.id.id_hybrid, rootView);
      if (btnNext != null) {
        missingId = 2131361991;
        ImageButton btnPrev = (ImageButton) ViewCompatHelper.findViewInChildren(R.id.id_street, rootView);
        if (btnPrev != null) {
          missingId = 2131362108;
          if (ViewCompatHelper.findViewInChildren(R.id.fragment_stations, rootView) != null) {
            if (ViewCompatHelper.findViewInChildren(R.id.fragment_route, rootView) != null) {
              LinearLayout panelStationsView = (LinearLayout) ViewCompatHelper.findViewInChildren(R.id.panel_stations, rootView);
              if (panelStationsView != null) {
                if (ViewCompatHelper.findViewInChildren(R.id.map_fragment, rootView) != null) {
                  DrawerLayout drawerLayout = (DrawerLayout) ViewCompatHelper.findViewInChildren(R.id.drawer_layout, rootView);
                  if (drawerLayout != null) {
                    View toolbarView = ViewCompatHelper.findViewInChildren(R.id.toolbar, rootView);
                    if (toolbarView != null) {
                      Toolbar toolbar = (Toolbar) toolbarView;
                      LinearLayout panelRouteView = (LinearLayout) ViewCompatHelper.findViewInChildren(R.id.panel_route, rootView);
                      if (panelRouteView != null) {
                        MapScaleView mapScaleView = (MapScaleView) ViewCompatHelper.findViewInChildren(R.id.scale_view, rootView);
                        if (mapScaleView != null) {
                          // Reached only when every required view exists. That is why the later
                          // code can use all of these locals without null checks.
                          setContentView((LinearLayout) rootView);
                          titleText = getTitle();
                          closeDrawerDesc = getString(2131952069);
                          openDrawerDesc = getString(2131952070);
                          this.drawerLayout = drawerLayout;
                          drawerLayout.setScrimColor(zao.getColor(this, R.color.drawer_scrim));
                          // The stations panel becomes the left panel, while the route panel fills
                          // both the bottom and right slots.
                          panelLeft = panelStationsView;
                          panelBottom = panelRouteView;
                          panelRight = panelRouteView;
                          stationsFragment = (FragmentStations) getSupportFragmentManager().A(2131362108);
                          routeFragment = (FragmentRoute) getSupportFragmentManager().A(2131362134);

                          this.toolbar = toolbar;
                          setSupportActionBar(toolbar);
                          ViewCompatHelper actionBar = Objects.requireNonNull(getSupportActionBar());
                          actionBar.setOverflowing(true);
                          actionBar.setEdgeEnabled(true);
                          DrawerToggleListener drawerToggleListener = new DrawerToggleListener(this, this, this.drawerLayout);
                          drawerToggle = drawerToggleListener;
                          // Register the toggle as a drawer listener
                          if (this.drawerLayout.mListeners == null)
                            this.drawerLayout.mListeners = new ArrayList<>();
                          this.drawerLayout.mListeners.add(drawerToggleListener);
                          Resources resources = getResources();
                          ViewCompatHelper.setTooltipText(btnNext, resources.getString(2131951734));
                          ViewCompatHelper.setTooltipText(btnPrev, resources.getString(2131951739));
                          ViewCompatHelper.setTooltipText(btnLocate, resources.getString(2131951733));

                          // Both indexes start at -1 (no selection). onRestoreInstanceState may
                          // overwrite them with saved values, which onMapReady then reads on the
                          // recreated path.
                          stationMarkerIndex = -1;
                          routeMarkerIndex = -1;

                          scaleView = mapScaleView;
                          ViewCompatHelper.setTooltipText(mapScaleView, resources.getString(2131952106));
                          // Registers the permission launcher during onCreate, with
                          // MapSetupCallbacks receiving the permission result.
                          F_2 contract = new F_2(2);
                          MapSetupCallbacks callback = new MapSetupCallbacks(this);
                          String key = "activity_rq#" + l.getAndIncrement();
                          permissionLauncher = m_3.c(key, this, contract, callback);
                          getOnBackPressedDispatcher().a(this, new BackPressHandler(this, 2));
                          // A null bundle means a fresh start: every flag is read from
                          // MapManagerPrefs with false as the default, and locateOnStart is set so
                          // onMapReady checks location settings. After recreation the bundle
                          // values are used and locateOnStart stays false, so the startup sequence
                          // is not repeated.
                          if (savedInstanceState == null) {
                            locateOnStart = true;
                            myLocationEnabled = getSharedPreferences("MapManagerPrefs", 0).getBoolean("my_location", false);
                            trafficEnabled = getSharedPreferences("MapManagerPrefs", 0).getBoolean("traffic", false);
                            satellite = getSharedPreferences("MapManagerPrefs", 0).getBoolean("satellite", false);
                            routeView = getSharedPreferences("MapManagerPrefs", 0).getBoolean("route_view", false);
                            runStartAction = getSharedPreferences("MapManagerPrefs", 0).getBoolean("run_start_action", false);
                          } else {
                            locateOnStart = false;
                            myLocationEnabled = savedInstanceState.getBoolean("my_location");
                            trafficEnabled = savedInstanceState.getBoolean("traffic");
                            satellite = savedInstanceState.getBoolean("satellite");
                            routeView = savedInstanceState.getBoolean("route_view");
                            runStartAction = savedInstanceState.getBoolean("run_start_action");
                          }
                          // A single ClickDispatcher instance serves all three map buttons.
                          ClickDispatcher clickListener = new ClickDispatcher(this, 4);
                          btnNext.setOnClickListener(clickListener);
                          btnLocate.setOnClickListener(clickListener);
                          btnPrev.setOnClickListener(clickListener);
                          Log.i("LordeRio-MapManager", "OnCreate:first start? " + (savedInstanceState == null));
                          return;
                        }
                        missingId = 2131362345;
                      } else
                        missingId = 2131362330;
                    } else
                      missingId = 2131362249;
                  } else
                    missingId = 2131362247;
                } else
                  missingId = 2131362184;
              } else
                missingId = 2131362169;
            } else
              missingId = 2131362134;
          }
        }
      }
    }
    // Reached only when a lookup failed. The exception carries the resource name recorded in
    // missingId so the absent view can be identified.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // Sync the drawer indicator with the current drawer state
    DrawerToggleListener toggle = drawerToggle;
    DrawerLayout toggleDrawer = toggle.drawer;
    // Progress 1 draws the indicator in its open state and 0 in its closed state, matching whether
    // the start drawer is currently open.
    View startDrawer = toggleDrawer.findDrawerWithGravity(8388611);
    if (startDrawer != null && DrawerLayout.isDrawerOpen(startDrawer))
      toggle.setProgress(1.0F);
    else
      toggle.setProgress(0.0F);
    View currentStartDrawer = toggleDrawer.findDrawerWithGravity(8388611);
    // The description announces the action the toggle will perform next: the close text while the
    // drawer is open, otherwise the open text.
    int descRes = (currentStartDrawer != null && DrawerLayout.isDrawerOpen(currentStartDrawer)) ? toggle.closeDescRes : toggle.openDescRes;
    ActionBarDrawerToggle.Delegate delegate = toggle.toggleDelegate;
    // The warning is logged once at most, because indicatorShown is set to true right after it.
    if (!toggle.indicatorShown && !delegate.isNavigationVisible()) {
      Log.w("ActionBarDrawerToggle",
              "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
      toggle.indicatorShown = true;
    }
    delegate.setActionBarUpIndicator(toggle.indicator, descRes);
  }

  /**
   * Finishes the first-start sequence. It is called from onLocationChanged and from the
   * non-success branch of onActivityResult while locateOnStart is set. Clearing the flag first
   * keeps those callers from running it twice.
   */
  public final void finishStartup() {
    locateOnStart = false;
    Button button;
    // With routeView the left drawer opens and the route submit button is chosen. Otherwise the
    // right drawer opens with the station start button.
    if (routeView) {
      drawerLayout.openDrawer(Gravity.LEFT);
      button = routeFragment.submitButton;
    } else {
      drawerLayout.openDrawer(Gravity.RIGHT);
      button = stationsFragment.startButton;
    }
    // With runStartAction, a ViewAction on the chosen button is posted to the main looper 500 ms
    // later instead of running immediately.
    if (runStartAction)
      new Handler(Looper.getMainLooper()).postDelayed(new ViewAction(button, 29), 500L);
    // The periodic check below runs only when the package name equals the configured string; any
    // other package returns here.
    String packageName = getString(2131952086);
    if (!getPackageName().equals(packageName))
      return;
    // The period is stored in weeks (default 4) and multiplied by 604,800,000 ms per week. For 4
    // weeks that gives 2,419,200,000 ms, and the long multiplier keeps the product from
    // overflowing int.
    long lastDownloadStamp = getSharedPreferences("DownloadViewPrefs", 0).getLong("key_last_download_time", 0);
    long downloadPeriod = getSharedPreferences("DownloadViewPrefs", 0).getInt("key_download_period", 4);
    downloadPeriod *= 7 * 24 * 60 * 60 * 1000L;
    // Launches ClickAndCheckBase only when periodic mode is on and the current time is past the
    // last stamp plus the period.
    if (getSharedPreferences("DownloadViewPrefs", 0).getBoolean("key_is_periodic", false) && System.currentTimeMillis() > lastDownloadStamp + downloadPeriod)
      ActivityNavigator.launch(this, ClickAndCheckBase.class);
  }

  @Override
  public final void onStart() {
    super.onStart();
    // Map setup runs only while clusterStore is still null, so a stop/start cycle with a ready map
    // does not rebuild it.
    if (clusterStore == null) {
      Log.i("LordeRio-MapManager", "setUpMapIfNeeded; Brand= " + Build.BRAND + ", Device: " + Build.DEVICE + ", Model: " + Build.MODEL);
      mapFragment = (SupportMapFragment) getSupportFragmentManager().A(2131362184);
      Objects.requireNonNull(mapFragment);
      MapFragmentHolder mapFragmentHolder = mapFragment.b0;
      ClusterManagerImpl cachedManager = (ClusterManagerImpl) mapFragmentHolder.map;
      // If the fragment holder already wraps a manager, onMapReady runs synchronously. Otherwise
      // the request goes through a MapReadyCallback built from the holder and this activity.
      if (cachedManager != null) {
        onMapReady(cachedManager);
      } else {
        // Request the map asynchronously, queueing the callback until the map delegate exists
        MapReadyCallback readyCallback = new MapReadyCallback(mapFragmentHolder, this);
        com.google.android.gms.maps.SupportMapFragment fragmentImpl = (com.google.android.gms.maps.SupportMapFragment) (SupportMapFragment) mapFragmentHolder.fragment;
        // getMapAsync has to be called on the main thread, which holds here because onStart runs
        // there.
        Preconditions.checkMainThread("getMapAsync must be called on the main thread.");
        MapLifecycleHelper lifecycleHelper = fragmentImpl.a0;
        LifecycleDelegate lifecycleDelegate = lifecycleHelper.delegate;
        // When the fragment's lifecycle delegate does not exist yet, the callback is queued in
        // pendingCallbacks instead of being sent to the map delegate.
        if (lifecycleDelegate != null) {
          MapFragmentDelegate fragmentDelegate = (MapFragmentDelegate) lifecycleDelegate;
          try {
            fragmentDelegate.fragmentDelegate.getMapAsync(new MapReadyCallbackStub(readyCallback, 1));
          } catch (RemoteException ex) {
            // A RemoteException from the map delegate is rethrown unchecked as
            // RuntimeRemoteException; every delegate call in this class follows the same pattern.
            throw new RuntimeRemoteException(ex);
          }
        } else
          lifecycleHelper.pendingCallbacks.add(readyCallback);
      }
    }
    Log.i("LordeRio-MapManager", "onStart; setup Map");
  }

  @Override
  public final void onLocationChanged(Location location) {
    // Updates arriving before the map exists or while the activity is finishing are ignored
    // entirely, including the startup step.
    if (clusterStore == null || isFinishing())
      return;
    // A null location skips the layer and camera changes, but the startup sequence below still
    // completes.
    if (location != null) {
      try {
        ((ClusterManagerImpl) clusterStore).setMyLocationEnabled(myLocationEnabled);
        // The camera is recentred at zoom 5 only when no route or station markers are on screen,
        // so locating the user does not pull the view away from shown results.
        if (FinderApp.routeMarkers == null && FinderApp.stationMarkers == null) {
          LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
          CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 5.0F);
          ((ClusterManagerImpl) clusterStore).moveCamera(cameraUpdate);
        }
      } catch (SecurityException ex) {
        // A SecurityException from enabling the my-location layer (for example, without
        // permission) is logged instead of propagated, so startup still continues.
        Log.e("LordeRio-MapManager", "onLocationSuccess; " + getString(2131951616) + '\n' + ex.getMessage());
      }
    }
    if (locateOnStart)
      finishStartup();
  }

  @Override
  public final void onMapsSdkInitialized(MapsInitializer.Renderer initializedRenderer) {
    Log.d("LordeRio-MapManager", "onMapsSdkInitialized: used map renderer: " + initializedRenderer);
  }

  /**
   * Receives the cluster manager either directly from onStart or through the async
   * MapReadyCallback path. It configures the map and then branches on locateOnStart.
   */
  public final void onMapReady(ClusterStore cachedManager) {
    ClusterManagerImpl managerImpl = (ClusterManagerImpl) cachedManager;
    GoogleMap initialMap = ((MapWrapper) managerImpl.mapWrapper).googleMap;
    try {
      initialMap.a.H1();
    } catch (RemoteException ex) {
      throw new RuntimeRemoteException(ex);
    }
    GoogleMap initialMap2 = ((MapWrapper) managerImpl.mapWrapper).googleMap;
    try {
      initialMap2.a.Y1();
    } catch (RemoteException ex) {
      throw new RuntimeRemoteException(ex);
    }
    Resources resources = getResources();
    // The renderer is built on the new manager before clusterStore is set. Assigning clusterStore
    // is what makes the other methods treat the map as ready.
    clusterRenderer = new MarkerClusterRenderer(cachedManager, resources);
    clusterStore = cachedManager;
    getSupportFragmentManager().W("REQ_SETTINGS_DIALOG", this, new MapSetupCallbacks(this));

    // Apply the clustering settings, rebuilding the marker strategy when they change
    ClusterStore store = clusterStore;
    Objects.requireNonNull(store);
    ClusterConfig config = new ClusterConfig();
    config.iconProvider = new ClusterIconFactory(mapFragment.v());
    config.enabled = true;
    config.addMarkersDynamically = false;
    config.minMarkersCount = 5;
    MarkerCollectionState markerState = ((ClusterManagerImpl) store).markerState;
    // The marker strategy is rebuilt only when the configuration differs from the current one. The
    // old strategy is cleaned up, and every marker in markerMap is copied so the new strategy
    // starts from the full set.
    if (!((ClusterConfig) markerState.config).equals(config)) {
      markerState.config = config;
      ((ClusteringStrategy) markerState.strategy).cleanup();
      Collection collection = ((HashMap) markerState.markerMap).values();
      ArrayList markers = new ArrayList<>(collection);
      // Because enabled is set to true above, this call takes the ClusterAlgorithm branch. The
      // other branches either keep only the visible markers through a SelectionHelper or hold
      // every marker in a MapObjectHolder.
      if (config.enabled) {
        ClusterRefresher refresher = new ClusterRefresher();
        ClusterListener listener = (ClusterListener) markerState.listener;
        MapProvider provider = (MapProvider) markerState.map;
        markerState.strategy = new ClusterAlgorithm(config, listener, provider, markers, refresher);
      } else {
        boolean dynamic = config.addMarkersDynamically;
        ClusterListener listener = (ClusterListener) markerState.listener;
        if (dynamic) {
          MapProvider provider = (MapProvider) markerState.map;
          SelectionHelper dynamicStrategy = new SelectionHelper();
          dynamicStrategy.visibleMarkers = new HashSet<>();
          dynamicStrategy.map = provider;
          dynamicStrategy.listener = listener;
          for (ManagedMarker marker : (ArrayList<ManagedMarker>) markers) {
            if (marker.visible)
              ((HashSet) dynamicStrategy.visibleMarkers).add(marker);
          }
          dynamicStrategy.refresh();
          markerState.strategy = dynamicStrategy;
        } else
          markerState.strategy = new MapObjectHolder(listener, markers);
      }
    }

    // The traffic flag is passed to the map delegate either way. Satellite only sets map type 2
    // when on, so off leaves the map's current type.
    boolean traffic = trafficEnabled;
    GoogleMap trafficMap = ((MapWrapper) ((ClusterManagerImpl) clusterStore).mapWrapper).googleMap;
    try {
      trafficMap.a.S1(traffic);
    } catch (RemoteException ex) {
      throw new RuntimeRemoteException(ex);
    }
    if (satellite) {
      GoogleMap typeMap = ((MapWrapper) ((ClusterManagerImpl) clusterStore).mapWrapper).googleMap;
      try {
        typeMap.a.c2(2);
      } catch (RemoteException ex) {
        throw new RuntimeRemoteException(ex);
      }
    }
    // As in onLocationChanged, a SecurityException here is logged so the remaining listeners are
    // still installed.
    try {
      ((ClusterManagerImpl) clusterStore).setMyLocationEnabled(myLocationEnabled);
    } catch (SecurityException ex) {
      Log.e("LordeRio-MapManager", "onMapReady; " + getString(2131951616) + '\n' + ex.getMessage());
    }
    UiSettings uiSettings = ((ClusterManagerImpl) clusterStore).getUiSettings();
    try {
      uiSettings.a.w2();
    } catch (RemoteException ex) {
      throw new RuntimeRemoteException(ex);
    }
    UiSettings uiSettings2 = ((ClusterManagerImpl) clusterStore).getUiSettings();
    try {
      uiSettings2.a.i4();
    } catch (RemoteException ex) {
      throw new RuntimeRemoteException(ex);
    }
    ((ClusterManagerImpl) clusterStore).cameraListener = new CameraChangeListener(this);
    // Marker clicks reach a MarkerClickAdapter that wraps the cluster manager and a
    // MapSetupCallbacks instance, and map clicks reach a second MapSetupCallbacks. The camera
    // listener set just before sends camera changes to a CameraChangeListener built on this
    // activity.
    MapSetupCallbacks markerCallbacks = new MapSetupCallbacks(this);
    ClusterManagerImpl listenerTarget = (ClusterManagerImpl) clusterStore;
    MarkerClickAdapter clickAdapter = new MarkerClickAdapter(listenerTarget, markerCallbacks);
    IGoogleMapDelegate mapDelegate = ((MapWrapper) listenerTarget.mapWrapper).googleMap.a;
    try {
      mapDelegate.setOnMarkerClickListener(new com.google.android.gms.maps.a_2(clickAdapter));
    } catch (RemoteException ex) {
      throw new RuntimeRemoteException(ex);
    }
    MapSetupCallbacks windowCallbacks = new MapSetupCallbacks(this);
    IGoogleMapDelegate mapDelegate2 = ((MapWrapper) ((ClusterManagerImpl) clusterStore).mapWrapper).googleMap.a;
    try {
      mapDelegate2.setOnMapClickListener(new com.google.android.gms.maps.e(windowCallbacks));
    } catch (RemoteException ex) {
      throw new RuntimeRemoteException(ex);
    }
    if (locateOnStart) {
      // Check the location settings before locating the user
      LocationRequest.Builder requestBuilder = new LocationRequest.Builder(102, 4000L);
      requestBuilder.e = 8000L;
      requestBuilder.c = 500L;
      requestBuilder.b(6000L);
      LocationRequest locationRequest = requestBuilder.a();
      ArrayList requests = new LocationSettingsRequest.Builder().a;
      requests.add(locationRequest);
      GoogleApi settingsClient = new zzda(this, this, zzbi.i, Api.ApiOptions.T7, GoogleApi.Settings.b);
      LocationSettingsRequest settingsRequest = new LocationSettingsRequest(requests, false, false);
      TaskApiCall.Builder callBuilder = new TaskApiCall.Builder<>(0);
      callBuilder.b = true;
      callBuilder.a = new CameraChangeListener(settingsRequest, 10);
      callBuilder.d = 2426;
      // Both outcomes of the settings check go to MapSetupCallbacks. They are registered with this
      // activity, so the Tasks API drops them once the activity stops.
      Task task = settingsClient.e(0, callBuilder.a());
      task.addOnSuccessListener(this, new MapSetupCallbacks(this));
      task.addOnFailureListener(this, new MapSetupCallbacks(this));
    } else {
      // Recreated path: if the stations drawer is open on its settings panel, focus returns to the
      // UI. When no stations were found, the flipper advances (unless it already shows the search
      // panel) and the start button takes focus; otherwise the results list takes focus.
      if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
        FragmentStations fragment = stationsFragment;
        if (fragment.settingsPanel.equals(fragment.viewFlipper.getCurrentView())) {
          if (fragment.foundStations == null) {
            if (!fragment.searchPanel.equals(fragment.viewFlipper.getCurrentView()))
              fragment.viewFlipper.showNext();
            fragment.startButton.requestFocus();
          } else
            fragment.resultsView.requestFocus();
        }
      }
      // Redraws whatever the static FinderApp fields kept across the recreation; with neither list
      // present, nothing is drawn.
      if (FinderApp.routeMarkers != null || FinderApp.stationMarkers != null) {
        // The saved indexes are offsets inside the route and station ranges. They are turned into
        // absolute renderer positions below, once the markers have been re-added.
        int markerIndex = routeMarkerIndex;
        int stationIndex = stationMarkerIndex;
        if (FinderApp.routeMarkers != null) {
          RouteData routeData = FinderApp.routeData;
          ArrayList routeMarkers = FinderApp.routeMarkers;
          if (routeMarkers != null) {
            Resources res = getResources();
            // The line width scales with screen density: density 2.0 gives 16 px with traffic on
            // and 8 px with traffic off.
            float routeWidth = res.getDisplayMetrics().density * (trafficEnabled ? 8.0F : 4.0F);
            ClusterStore routeStore = clusterStore;
            Objects.requireNonNull(routeStore);
            MapObjectHolder polyline = new MapObjectHolder(6);
            polyline.addPoints(routeData.points);
            PolylineOptions polylineOptions = (PolylineOptions) polyline.options;
            polylineOptions.width = routeWidth;
            polylineOptions.color = -65332;
            ((ClusterManagerImpl) routeStore).addPolyline(polyline);
            if (clusterRenderer == null) {
              Resources res2 = getResources();
              clusterRenderer = new MarkerClusterRenderer(clusterStore, res2);
            }
            clusterRenderer.addAll(routeMarkers);
          }
          MarkerClusterRenderer renderer = clusterRenderer;
          Objects.requireNonNull(renderer);
          // Example: a saved route index 2 with routeStart 5 selects item 7, but only if 7 is
          // below routeEnd. An out-of-range index leaves the selection unchanged.
          if (markerIndex > -1) {
            markerIndex += renderer.routeStart;

            if (markerIndex < renderer.routeEnd)
              renderer.selectedIndex = markerIndex;
          }
        }
        List items = FinderApp.stationMarkers;
        if (items != null) {
          // showStations sets firstIndex and lastIndex for this batch, and the saved station index
          // is offset by that firstIndex in the same way.
          showStations((ArrayList<ClusterMarkerItem>) items);
          if (stationIndex > -1) {
            MarkerClusterRenderer renderer1 = clusterRenderer;
            Objects.requireNonNull(renderer1);
            if (stationIndex > -1) {
              stationIndex += renderer1.firstIndex;

              if (stationIndex < renderer1.lastIndex)
                renderer1.selectedIndex = stationIndex;
            }
          }
        }
        if (clusterRenderer != null)
          clusterRenderer.selectItem(2);
      }
    }
  }

  /**
   * Places the single search marker at the given position. titleSnippet must hold at least two
   * entries, read as title and snippet. Without a map nothing happens.
   */
  public final void showSearchMarker(LatLng position, String[] titleSnippet) {
    if (clusterStore == null)
      return;
    if (searchMarker != null)
      searchMarker.remove();
    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(position);
    ((ClusterManagerImpl) clusterStore).moveCamera(cameraUpdate);
    BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.marker_search);
    MarkerOptionsBuilder markerOptions = new MarkerOptionsBuilder();
    MarkerOptions realOptions = (MarkerOptions) markerOptions.realOptions;
    realOptions.position = position;
    realOptions.title = titleSnippet[0];
    realOptions.snippet = titleSnippet[1];
    markerOptions.clusterGroup = -1;
    realOptions.icon = icon;
    // The anchor (0.5, 1) puts the bottom centre of the icon on the position, so the pin's tip
    // marks the spot.
    realOptions.anchorU = 0.5F;
    realOptions.anchorV = 1.0F;
    searchMarker = ((ClusterManagerImpl) clusterStore).addMarker(markerOptions);
    // Below zoom 10 the camera also zooms in by one level; at 10 or higher it only pans. For
    // example, zoom 8 becomes 9.
    if (((ClusterManagerImpl) clusterStore).mapWrapper.getCameraPosition().zoom < 10.0F) {
      CameraUpdate zoomUpdate;
      try {
        ICameraUpdateFactoryDelegate factoryDelegate = CameraUpdateFactory.a;
        Preconditions.checkNotNull(factoryDelegate, "CameraUpdateFactory is not initialized");
        IObjectWrapper wrapper = factoryDelegate.zoomIn();
        zoomUpdate = new CameraUpdate(wrapper);
      } catch (RemoteException ex) {
        throw new RuntimeRemoteException(ex);
      }
      ((ClusterManagerImpl) clusterStore).moveCamera(zoomUpdate);
    }
  }

  // Updates the scale bar for the new zoom level and latitude
  public final void onCameraChange(CameraPosition position) {
    // Both values are needed because a map's metres-per-pixel depends on latitude as well as on
    // zoom.
    MapScaleView view = scaleView;
    float zoom = position.zoom;
    double latitude = position.target.latitude;
    ScaleModel model = view.b;
    model.zoom = zoom;
    model.latitude = latitude;
    view.a();
  }

  /**
   * Replaces the shown route. Without a map it only shows a toast. Otherwise the old route data
   * and the renderer's markers are cleared, and a null route stops there. A non-null route is
   * drawn, stored in FinderApp, framed by the camera and pushed into the stations fragment.
   */
  public final void showRoute(DirectionsRoute bounds) {
    if (clusterStore == null) {
      Toast.makeText(this, getString(2131951618), Toast.LENGTH_LONG).show();
      return;
    }
    RouteData routeData = FinderApp.routeData;
    if (routeData != null) {
      routeData.points.clear();
      FinderApp.routeData = null;
      FinderApp.routeMarkers = null;
    }
    MarkerClusterRenderer renderer = clusterRenderer;
    if (renderer != null)
      renderer.clearMarkers();
    System.gc();
    if (bounds != null) {
      Resources res = getResources();
      float density = res.getDisplayMetrics().density;
      ClusterStore store = clusterStore;
      Objects.requireNonNull(store);
      GoogleMap googleMap = ((MapWrapper) ((ClusterManagerImpl) store).mapWrapper).googleMap;
      float routeWidth;
      try {
        // The width follows the map's live traffic state rather than the trafficEnabled flag,
        // using the same 8 or 4 dp rule as onMapReady.
        routeWidth = density * (googleMap.a.isTrafficEnabled() ? 8.0F : 4.0F);
      } catch (RemoteException ex) {
        throw new RuntimeRemoteException(ex);
      }
      MapObjectHolder polyline = new MapObjectHolder(6);
      polyline.addPoints(bounds.points);
      PolylineOptions polylineOptions = (PolylineOptions) polyline.options;
      polylineOptions.width = routeWidth;
      polylineOptions.color = -65332;
      ((ClusterManagerImpl) clusterStore).addPolyline(polyline);
      ClusterGroups routeBounds = bounds.route;
      RouteData routeData2 = new RouteData(bounds.points, bounds.distance, routeBounds);
      FinderApp.routeData = routeData2;
      // Adds one flag per step at the step's start, taking icons in turn. With 3 steps they get
      // icons 0, 1 and 2, and the end flag gets icon 3; a 14th step wraps back to icon 0. The end
      // flag reads the last step, so the route needs at least one step.
      ArrayList<FlagClusterItem> screenRoutes = new ArrayList<>(10);
      ArrayList<RouteLeg> legs = bounds.steps;
      int size = legs.size();
      int markerIndex = 0;
      int markerCounts = 0;
      for (int i = 0; i < size; i++) {
        RouteLeg leg = legs.get(i);
        screenRoutes.add(
                new FlagClusterItem(false, leg.startLocation, leg.startAddress, leg.startAddress, ROUTE_MARKER_ICONS[markerIndex], leg.distance, leg.duration));
        markerCounts++;
        markerIndex = markerCounts % 13;
      }
      screenRoutes.add(
              new FlagClusterItem(true, legs.get(size - 1).endLocation, bounds.endAddress,
                      bounds.endAddress, ROUTE_MARKER_ICONS[markerIndex], bounds.distance, bounds.duration));
      screenRoutes.trimToSize();
      // Kept in a static field so that onMapReady can redraw these flags after a recreation.
      FinderApp.routeMarkers = screenRoutes;
      if (clusterRenderer == null) {
        Resources res2 = getResources();
        clusterRenderer = new MarkerClusterRenderer(clusterStore, res2);
      }
      clusterRenderer.addAll(Objects.requireNonNull(FinderApp.routeMarkers));
      // The camera is moved to the route's stored southwest/northeast box instead of to the step
      // positions.
      LatLngBounds latLngBounds = new LatLngBounds(routeBounds.southwest, routeBounds.northeast);
      CameraUpdate cameraUpdate;
      try {
        ICameraUpdateFactoryDelegate factoryDelegate = CameraUpdateFactory.a;
        Preconditions.checkNotNull(factoryDelegate, "CameraUpdateFactory is not initialized");
        IObjectWrapper wrapper = factoryDelegate.newLatLngBounds(latLngBounds);
        cameraUpdate = new CameraUpdate(wrapper);
      } catch (RemoteException ex) {
        throw new RuntimeRemoteException(ex);
      }
      ((ClusterManagerImpl) clusterStore).moveCamera(cameraUpdate);
      FragmentStations stationFrag = stationsFragment;
      // Resets the station search to follow the new destination, with the search mode read from
      // StationsViewPrefs (default 2).
      stationFrag.clearResults();
      SharedPreferences sharedPreferences = stationFrag.Y().getSharedPreferences("StationsViewPrefs", 0);
      int defaultSearchMode = sharedPreferences.getInt("index_stations_search_mode", 2);
      // Without route data and with a mode above 1, the method returns if the fragment's current
      // mode is 1 or less. Otherwise the mode falls back to 0.
      if (FinderApp.routeData == null && defaultSearchMode > 1) {
        if (stationFrag.searchMode <= 1)
          return;
        defaultSearchMode = 0;
      }
      stationFrag.destinationAddress = bounds.endAddress;
      stationFrag.destinationName = bounds.endAddress;
      boolean enabled;
      // Modes above 1 use one label and enable the start-point controls except in mode 2; modes 0
      // and 1 use the other label and disable them. The end-point button is enabled only in mode
      // 4. For example, mode 3 gives start enabled and end disabled.
      if (defaultSearchMode > 1) {
        stationFrag.searchModeLabel.setText(stationFrag.w(2131951825));
        enabled = defaultSearchMode != 2;
      } else {
        stationFrag.searchModeLabel.setText(stationFrag.w(2131951847));
        enabled = false;
      }
      stationFrag.startPointInput.setEnabled(enabled);
      stationFrag.startPointButton.setEnabled(enabled);
      enabled = defaultSearchMode == 4;
      stationFrag.endPointButton.setEnabled(enabled);
      stationFrag.clearButton.setEnabled(false);
      stationFrag.searchMode = defaultSearchMode;
      stationFrag.searchModeSpinner.setSelection(defaultSearchMode);
    }
  }

  /**
   * Appends station markers after the renderer's existing items. It records the range from
   * firstIndex up to lastIndex (exclusive), which saved station indexes are offset by. A null list
   * does nothing.
   */
  public final void showStations(ArrayList<ClusterMarkerItem> items) {
    if (items == null)
      return;
    if (clusterRenderer == null)
      clusterRenderer = new MarkerClusterRenderer(clusterStore, getResources());
    MarkerClusterRenderer renderer = clusterRenderer;
    ArrayList arrayList = renderer.items;
    renderer.firstIndex = arrayList.size();
    for (ClusterMarkerItem icon : items) {
      int markerResId = icon.iconResId;
      BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(markerResId);
      int badgeColor = icon.badgeColor;

      // A non-zero badgeColor draws a filled circle and then a stroked circle on a mutable copy of
      // the icon. The radius is 15% of the height, centred 60% across and one radius down; for a
      // 40×60 icon that is radius 9 at (24, 9). Colour 0 keeps the plain resource icon.
      if (badgeColor != 0) {
        Bitmap bitmap = BitmapFactory.decodeResource(renderer.resources, markerResId).copy(Bitmap.Config.ARGB_8888, true);
        Paint circlePaint = renderer.fillPaint;
        circlePaint.setColor(badgeColor);
        Canvas canvas = new Canvas(bitmap);
        float circleRadius = bitmap.getHeight() * 0.15F;
        float circleX = bitmap.getWidth() * 0.6F;
        canvas.drawCircle(circleX, circleRadius, circleRadius, circlePaint);
        canvas.drawCircle(circleX, circleRadius, circleRadius, renderer.strokePaint);
        markerIcon = BitmapDescriptorFactory.fromBitmap(bitmap);
      }

      renderer.addMarker(icon, markerIcon);
    }
    // The range end is taken after all adds, so lastIndex equals firstIndex plus the number of
    // items added here.
    arrayList.trimToSize();
    renderer.lastIndex = arrayList.size();
  }

  @Override
  public final boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(2131689475, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    // Home button: an open right drawer is closed first. If the left drawer is closed, a drawer is
    // opened on the side chosen by comparing the panels. Only when the left drawer is open does
    // the toggle act on its drawer: it closes it unless lock mode is 2, or opens it unless lock
    // mode is 1.
    int iId = item.getItemId();
    if (iId == android.R.id.home) {
      if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
        drawerLayout.closeDrawer(Gravity.RIGHT);
        return false;
      }
      if (!drawerLayout.isDrawerOpen(Gravity.LEFT)) {
        int gravity = panelRight.equals(panelLeft) ? Gravity.RIGHT : Gravity.LEFT;
        drawerLayout.openDrawer(gravity);
        return false;
      }
      DrawerToggleListener drawerToggleListener = drawerToggle;
      if (item.getItemId() == android.R.id.home) {
        DrawerLayout drawerLayout = drawerToggleListener.drawer;
        int drawerLockMode = drawerLayout.getDrawerLockMode(8388611);
        if (drawerLayout.isDrawerOpen(8388611) && drawerLockMode != 2)
          drawerLayout.closeDrawer(8388611);
        else if (drawerLockMode != 1)
          drawerLayout.openDrawer(8388611);
      }
      return true;
    }
    // Shows the settings dialog with the five current flags. Control then continues into the chain
    // below, which ends in return false for this id.
    if (iId == 2131362366) {
      FragmentManager fragmentManager = getSupportFragmentManager();
      Fragment fragmentByTag = fragmentManager.B("fragment_settings_dialog");
      if (fragmentByTag != null) {
        BackStackRecord ft = new BackStackRecord(fragmentManager);
        ft.g(fragmentByTag);
        ft.d(false);
      }
      boolean isSatellite = satellite;
      boolean isTraffic = trafficEnabled;
      boolean isMyLocation = myLocationEnabled;
      boolean isRouteView = routeView;
      boolean autoStart = runStartAction;
      SettingsDialog dialogFragment = new SettingsDialog();
      Bundle bundle = new Bundle();
      bundle.putInt("TITLE_ID", 2131952129);
      bundle.putBoolean("IS_SATELLITE", isSatellite);
      bundle.putBoolean("IS_TRAFFIC", isTraffic);
      bundle.putBoolean("IS_MY_LOCATION", isMyLocation);
      bundle.putBoolean("IS_ROUTE_VIEW", isRouteView);
      bundle.putBoolean("IS_RUN_START_ACTION", autoStart);
      dialogFragment.d0(bundle);
      dialogFragment.j0(fragmentManager, "fragment_settings_dialog");
    }
    // This item toggles the right drawer, closing the left one before opening the right.
    if (iId == 2131362112) {
      if (drawerLayout.isDrawerOpen(Gravity.RIGHT))
        drawerLayout.closeDrawer(Gravity.RIGHT);
      else {
        if (drawerLayout.isDrawerOpen(Gravity.LEFT))
          drawerLayout.closeDrawer(Gravity.LEFT);
        drawerLayout.openDrawer(Gravity.RIGHT);
      }
    } else if (iId == 2131362154) {
      // Uses the same package-name gate as finishStartup; other packages get a toast instead of
      // the screen.
      String packageName = getString(2131952086);
      if (getPackageName().equals(packageName))
        ActivityNavigator.launch(this, ClickAndCheckBase.class);
      else
        Toast.makeText(this, getString(2131951955), Toast.LENGTH_LONG).show();
    } else if (iId == 2131362123)
      ActivityNavigator.launch(this, HelpView.class);
    else if (iId == 2131362212)
      ActivityNavigator.launch(this, ImportStationsView.class);
    else
      return false;
    // Handled items return the superclass result, while unknown ids return false above.
    return super.onOptionsItemSelected(item);
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent ret) {
    super.onActivityResult(requestCode, resultCode, ret);
    // Only request code 10 is handled. Result -1 starts locating: directly when a location
    // permission is held, otherwise through the permission launcher. Any other result skips
    // locating and finishes the startup sequence if it is still pending.
    if (requestCode == 10)
      if (resultCode == -1) {
        Log.i("LordeRio-MapManager", "onActivityResult; location service enabled? " + (resultCode == -1));
        if (AppUtils.hasLocationPermission(this))
          LocationHelper.requestLocation(this, this);
        else {
          String [] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
          permissionLauncher.a(permissions);
        }
      } else {
        if (locateOnStart)
          finishStartup();
      }
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    // Layer states are read from the live map when one exists. Without a map these keys are not
    // written, and onCreate then reads them back as false.
    if (clusterStore != null) {
      GoogleMap locationMap = ((MapWrapper) ((ClusterManagerImpl) clusterStore).mapWrapper).googleMap;
      boolean myLocationEnabled;
      try {
        myLocationEnabled = locationMap.a.isMyLocationEnabled();
      } catch (RemoteException ex) {
        throw new RuntimeRemoteException(ex);
      }
      outState.putBoolean("my_location", myLocationEnabled);
      GoogleMap trafficMap = ((MapWrapper) ((ClusterManagerImpl) clusterStore).mapWrapper).googleMap;
      boolean trafficEnabled;
      try {
        trafficEnabled = trafficMap.a.isTrafficEnabled();
      } catch (RemoteException ex) {
        throw new RuntimeRemoteException(ex);
      }
      outState.putBoolean("traffic", trafficEnabled);
    }
    outState.putBoolean("satellite", satellite);
    outState.putBoolean("route_view", routeView);
    outState.putBoolean("run_start_action", runStartAction);
    // The route selection is saved relative to the route range. For example, routeStart 5,
    // routeEnd 9 and selectedIndex 7 save 2, while a selection outside the range saves -1. The
    // station value is the renderer's getSelectedPosition result, taken as is.
    int markerIndex = -1;
    int routeIndex;
    if (clusterRenderer != null) {
      int spotIndex = clusterRenderer.getSelectedPosition();
      routeIndex = clusterRenderer.selectedIndex;
      if (routeIndex > -1) {
        int startIndex = clusterRenderer.routeStart;
        int endIndex = clusterRenderer.routeEnd;

        if (routeIndex >= startIndex && routeIndex < endIndex)
          markerIndex = routeIndex - startIndex;
      }
      // The variables swap roles here: routeIndex takes the relative route value, and markerIndex
      // takes the station position that is saved below.
      routeIndex = markerIndex;
      markerIndex = spotIndex;
    } else
      routeIndex = -1;

    outState.putInt("station_marker_index", markerIndex);
    outState.putInt("route_marker_index", routeIndex);
    Log.i("LordeRio-MapManager", "onSave:");
    super.onSaveInstanceState(outState);
  }

  @Override
  public final void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    // These values are read back in the recreated branch of onMapReady, where they are offset by
    // the renderer's ranges.
    stationMarkerIndex = savedInstanceState.getInt("station_marker_index", -1);
    routeMarkerIndex = savedInstanceState.getInt("route_marker_index", -1);
    Log.i("LordeRio-MapManager", "OnRestore; map exists? " + (clusterStore != null));
  }

  @Override
  public final void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Replaces the stored intent so that later getIntent calls return this one instead of the
    // launch intent.
    setIntent(intent);
    Log.i("LordeRio-MapManager", "onNewIntent");
  }

  @Override
  public final void onDestroy() {
    // Settings are saved only when the map was set up. The renderer's markers are cleared and both
    // references dropped, so nothing here holds the old map.
    if (clusterStore != null) {
      AppPrefs.saveMapSettings(this, satellite, trafficEnabled, myLocationEnabled, routeView, runStartAction);
      if (clusterRenderer != null) {
        clusterRenderer.clearMarkers();
        clusterRenderer = null;
      }
      clusterStore = null;
    }
    // Shared route and station data survive a recreation so that onMapReady can redraw them. They
    // are emptied and released only when the activity is finishing for good.
    if (isFinishing()) {
      RouteData routeData = FinderApp.routeData;
      if (routeData != null) {
        routeData.points.clear();
        FinderApp.routeData = null;
      }
      ArrayList clusterItems = FinderApp.routeMarkers;
      if (clusterItems != null) {
        clusterItems.clear();
        FinderApp.routeMarkers = null;
      }
      List screenStations = FinderApp.stationMarkers;
      if (screenStations != null) {
        screenStations.clear();
        FinderApp.stationMarkers = null;
      }
    }
    Log.i("LordeRio-MapManager", "onStop, is Finishing: " + isFinishing());
    super.onDestroy();
  }
}
