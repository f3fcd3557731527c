// Stand-in for androidx.webkit.internal.WebViewFeatureInternal: only the members this app's code calls.
package androidx.webkit.internal;

/** One WebView feature: the web message listener feature. */
public class WebViewFeatureInternal {

    public static final WebViewFeatureInternal WEB_MESSAGE_LISTENER = new WebViewFeatureInternal();

    public boolean isSupported() {
        return false;
    }

    public boolean isSupportedByWebView() {
        return false;
    }
}
