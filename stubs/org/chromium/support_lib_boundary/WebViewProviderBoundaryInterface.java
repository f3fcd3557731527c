// Stand-in for the WebView support library boundary (org.chromium.support_lib_boundary): only the members this app's code calls.
package org.chromium.support_lib_boundary;

import androidx.webkit.internal.WebMessageListenerAdapter;

public interface WebViewProviderBoundaryInterface {

    void addWebMessageListener(String jsObjectName, String[] allowedOriginRules, WebMessageListenerAdapter listener);

    void removeWebMessageListener(String jsObjectName);
}
