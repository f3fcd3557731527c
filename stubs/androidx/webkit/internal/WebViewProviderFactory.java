// Stand-in for androidx.webkit.internal.WebViewProviderFactory: only the members this app's code calls.
package androidx.webkit.internal;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public class WebViewProviderFactory {

    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        return null;
    }
}
