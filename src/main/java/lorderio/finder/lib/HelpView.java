/*
 * Shows a bundled HTML help page from the app's assets in a zoomable WebView under a toolbar. On
 * first creation, the page URL is built from a language string resource plus an optional topic
 * extra and handed to DispatchTask on the main looper after 100 ms. On re-creation no URL is
 * built, and the WebView state that onSaveInstanceState wrote is put back by
 * onRestoreInstanceState. onDestroy takes the WebView out of the root layout and then destroys it.
 */
package lorderio.finder.lib;

import app.callbacks.BackPressHandler;

import app.dispatch.DispatchTask;

import androidx.appcompat.app.AppCompatActivity;

import compat.ViewCompatHelper;

import app.holders.FragmentHolder;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import java.util.Objects;

/**
 * Displays an html file.
 *
 */
public final class HelpView extends AppCompatActivity {
  /**
   * Topic read from the "key_string_param" extra. It is set only on first creation, so it stays
   * null after a re-creation.
   */
  public String helpTopic;
  public LinearLayout rootLayout;
  public WebView webView;

  public HelpView() {
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View inflate = getLayoutInflater().inflate(R.layout.help_view, null, false);
    int missingId = R.id.help_webview;
    // missingId tracks the id being looked up, so the exception at the end names the view that was
    // absent: the WebView id if the WebView is missing, otherwise the toolbar id.
    WebView webView = (WebView) ViewCompatHelper.findViewInChildren(R.id.help_webview, inflate);
    if (webView != null) {
      // The cast requires the layout's root view to be a LinearLayout.
      LinearLayout linearLayout = (LinearLayout) inflate;
      View toolbarView = ViewCompatHelper.findViewInChildren(R.id.toolbar_id_2, inflate);
      if (toolbarView != null) {
        Toolbar toolbar = (Toolbar) toolbarView;
        setContentView(linearLayout);
        this.rootLayout = linearLayout;
        toolbar.setTitle(getString(R.string.help_menu_title));
        setSupportActionBar(toolbar);
        ViewCompatHelper actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar);
        actionBar.setOverflowing(true);
        this.webView = webView;
        webView.setWebViewClient(new FragmentHolder(this, 1));
        WebSettings settings = this.webView.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this, 1));
        if (savedInstanceState == null) {
          this.helpTopic = getIntent().getStringExtra("key_string_param");
          String htmlLang = getString(R.string.html_lang);
          String url;
          if (this.helpTopic != null) {
            // The topic is appended directly after the language string with no separator. Without
            // the extra, the URL ends at the language string.
            url = "file:///android_asset/help/" + htmlLang + this.helpTopic;
          } else {
            url = "file:///android_asset/help/" + htmlLang;
          }
          new Handler(Looper.getMainLooper()).postDelayed(new DispatchTask(this, 6, url), 100L);
          Log.i("LordeRio-HelpView", "Started, url= " + url);
          return;
        }
        Log.i("LordeRio-HelpView", "Re-Started");
        return;
      }
      missingId = R.id.toolbar_id_2;
    }
    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
  }

  @Override
  public final void onDestroy() {
    // Removing the views first detaches the WebView from its parent before destroy() is called on
    // it.
    this.rootLayout.removeAllViews();
    this.webView.destroy();
    super.onDestroy();
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      getOnBackPressedDispatcher().onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public final void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    this.webView.restoreState(savedInstanceState);
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    this.webView.saveState(outState);
    super.onSaveInstanceState(outState);
  }

}
