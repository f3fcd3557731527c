// Stand-in for the WebView feature table of androidx.webkit internals: only the members this app's code calls.
package webview;

/** One WebView feature; both constants name the web message listener feature. */
public class WebViewFeatureChecker {

    public static final WebViewFeatureChecker WEB_MESSAGE_LISTENER = new WebViewFeatureChecker();
    public static final WebViewFeatureChecker MESSAGE_LISTENER = WEB_MESSAGE_LISTENER;

    public boolean isSupported() {
        return false;
    }

    public boolean isSupportedByWebView() {
        return false;
    }
}
