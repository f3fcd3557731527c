// Stand-in for androidx.webkit's web message listener registration helper: only the members this app's code calls.
package D0;

import android.webkit.WebView;

import java.util.Set;

public class WebMessageListeners {

    public static int state;

    public static void addWebMessageListener(WebView webView, String jsObjectName, Set<String> allowedOriginRules,
            WebMessageCallback listener) {
    }
}
