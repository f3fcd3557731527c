/*
 * Lets the user pick an HTML file through an activity result launcher and shows stations in a
 * WebView that has JavaScript and file access enabled. The picker is launched once on first
 * creation and again from the pick-file menu item, and LocationFailureListener receives the
 * result. Compressed station bytes in compressedStations are written to the saved-state bundle.
 * When they are present on restore, a DecompressThread decompresses them into the WebView. The
 * window is placed at the top of the screen.
 */
package lorderio.finder.lib;

import androidx.appcompat.app.AppCompatActivity;

import compat.ViewCompatHelper;

import app.listeners.LocationFailureListener;

import finder.JsAlertClient;

import app.services.DecompressThread;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.F_2;

import java.util.Objects;

/**
 * Shows an HTML stations list picked by the user in a web view.
 * The compressed station results are kept across restarts.
 *
 */
public final class ImportStationsView extends AppCompatActivity {
  public static final int DEFAULT_STATE;
  /**
   * Written under "COMPRESSED_STATION_RESULTS" on save and read back on restore. A null value is
   * stored as it is, and on restore it skips decompression.
   */
  public byte[] compressedStations;
  public ActivityResultLauncher launcher;
  public WebView webView;

  static {
    DEFAULT_STATE = 0;
  }

  public ImportStationsView() {
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.import_cng_stations_dialog);
    View inflate = getLayoutInflater().inflate(R.layout.import_cng_stations_dialog, null, false);
    // missingId follows the lookup order, toolbar first and then web view, so the exception names
    // the first view that was not found.
    int missingId = R.id.toolbar_id_2;
    View toolbarView = ViewCompatHelper.findViewInChildren(R.id.toolbar_id_2, inflate);
    if (toolbarView != null) {
      Toolbar toolbar = (Toolbar) toolbarView;
      View webViewCandidate = ViewCompatHelper.findViewInChildren(R.id.webview_id, inflate);
      if (webViewCandidate != null) {
        WebView webView = (WebView) webViewCandidate;
        setContentView((LinearLayout) inflate);
        toolbar.setTitle(getString(R.string.import_gas_stations_title));
        setSupportActionBar(toolbar);
        ViewCompatHelper actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setOverflowing(true);
        this.webView = webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        this.webView.setWebChromeClient(new JsAlertClient(this, 0));
        LocationFailureListener callback = new LocationFailureListener(this);
        F_2 contract = new F_2(1);
        // The counter is incremented on each registration, so every launcher gets a distinct
        // registry key.
        String key = "activity_rq#" + nextLocalRequestCode.getAndIncrement();
        final ActivityResultLauncher forRequest = activityResultRegistry.register(key, this, contract, callback);
        this.launcher = forRequest;
        String message;
        // Only the first creation opens the picker. After a re-creation the content comes back
        // from the saved bytes, when there are any.
        if (savedInstanceState == null) {
          forRequest.a(new String[]{"text/html"});
          message = "Activity started";
        } else {
          message = "Activity re-started";
        }
        Window window = getWindow();
        if (window != null) {
          window.setGravity(Gravity.TOP);
        }
        Log.i("LordeRio-ImportStations", message);
        return;
      }
      missingId = R.id.webview_id;
    }
    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
  }

  @Override
  public final boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.import_cng_stations_menu, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    // The pick-file and scroll-to-top items fall through and return the superclass result. The
    // home item returns true after dispatching back. Any other item returns false without calling
    // the superclass.
    int itemId = item.getItemId();
    if (itemId == R.id.pick_file_id) {
      this.launcher.a(new String[]{"text/html"});
    } else if (itemId == R.id.scroll_to_top_id) {
      this.webView.scrollTo(0, 0);
    } else if (itemId == android.R.id.home) {
      getOnBackPressedDispatcher().onBackPressed();
      return true;
    } else {
      return false;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public final void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    byte[] byteArray = savedInstanceState.getByteArray("COMPRESSED_STATION_RESULTS");
    this.compressedStations = byteArray;
    if (byteArray != null) {
      // Decompression runs on its own thread, given the restored bytes and the WebView.
      new DecompressThread(this.compressedStations, this.webView).start();
    }
    Log.i("LordeRio-ImportStations", "OnRestore, Url= ");
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    outState.putByteArray("COMPRESSED_STATION_RESULTS", this.compressedStations);
    Log.i("LordeRio-ImportStations", "OnSave, StationDetails!=null? " + (this.compressedStations != null));
    super.onSaveInstanceState(outState);
  }

}
