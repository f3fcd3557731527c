/*
 * Wraps WebView web-message listeners. Adding a listener delegates straight to
 * WebMessageListeners. Removing one first checks that the WebView supports WEB_MESSAGE_LISTENER,
 * then calls removeWebMessageListener on the adapter the glue factory creates for the view.
 */
package com.iab.omid.library.applovin.utils;

import D0.WebMessageCallback;
import D0.WebMessageListeners;

import androidx.webkit.internal.WebViewFeatureInternal;
import androidx.webkit.internal.WebViewGlueCommunicator;

import android.webkit.WebView;

import java.util.Set;

public class i_2 {

    public void addWebMessageListener(WebView webView, String name, Set<String> allowedOriginRules, WebMessageCallback callback) {
        WebMessageListeners.addWebMessageListener(webView, name, allowedOriginRules, callback);

    }

    public void removeWebMessageListener(final WebView webView, String jsObjectName) {
        // Reading the field makes sure the class is initialized.
        int state = WebMessageListeners.state;
        // An unsupported WebView fails with an UnsupportedOperationException before any listener
        // is touched.
        if (!WebViewFeatureInternal.WEB_MESSAGE_LISTENER.isSupportedByWebView()) {
            throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
        }
        WebViewGlueCommunicator.getFactory().createWebView(webView).removeWebMessageListener(jsObjectName);
    }

}
