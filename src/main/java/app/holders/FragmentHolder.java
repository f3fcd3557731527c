package app.holders;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.dispatch.DispatchTask;

/**
 * The web view client of the app's pages; pages and their links stay in the web view. kind 0:
 * the stations list of FragmentStations, which scrolls to the selected station when a page has
 * loaded; kind 1: HelpView.
 */
public final class FragmentHolder extends WebViewClient {
	public final Object fragment;
	public final int kind;

	public FragmentHolder(Object fragment, int kind) {
		this.fragment = fragment;
		this.kind = kind;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
		return false;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (kind == 0) {
			new Handler(Looper.getMainLooper()).post(new DispatchTask(this, 10, view));
		}
	}
}
