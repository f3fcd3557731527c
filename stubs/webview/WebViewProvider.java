// Stand-in for the WebView provider glue of androidx.webkit internals: only the members this app's code calls.
package webview;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public class WebViewProvider {

    public static final WebViewProvider factory = new WebViewProvider();

    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        return null;
    }
}
