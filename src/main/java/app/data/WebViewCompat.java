package app.data;

import D0.WebMessageCallback;

import events.CameraChangeListener;

import androidx.webkit.internal.WebViewFeatureInternal;
import androidx.webkit.internal.WebViewGlueCommunicator;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;
import java.util.Set;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

import androidx.webkit.internal.WebMessageListenerAdapter;

/**
 * Subset of WebView compatibility helpers used by the app: web message listener registration
 * and lookup of the loaded WebView package.
 */
public abstract class WebViewCompat {

    // A 0 flag which can be used if no flags need to be specified.
    public static final int NO_FLAGS = 0;

    static {
        // The parsed URIs are not kept
        Uri.parse("*");
        Uri.parse("");
    }

    /**
     * Registers a web message listener on the given WebView.
     *
     * @param webView            the WebView instance that this action applies to
     * @param jsObjectName       the name used in the JavaScript code to refer to the injected object
     * @param allowedOriginRules the origin rules of frames that receive the object
     * @param listener           callback for messages posted from JavaScript
     * @throws UnsupportedOperationException if the current WebView does not support this method
     */
    public static void addWebMessageListener(WebView webView,
            String jsObjectName,
            Set<String> allowedOriginRules,
            WebMessageCallback listener) {
        // The feature check runs first, so an unsupported WebView throws before any provider-side
        // WebView object is created.
        if (!WebViewFeatureInternal.WEB_MESSAGE_LISTENER.isSupported()) {
            throw new UnsupportedOperationException("This method is not supported by the current version of the framework and the current WebView APK");
        }
        WebViewProviderBoundaryInterface boundaryInterface =
                WebViewGlueCommunicator.getFactory().createWebView(webView);
        // The boundary interface takes an array; an empty rule set is passed on as an empty array.
        String[] originRules = allowedOriginRules.toArray(new String[0]);
        // The callback goes through a CameraChangeListener built with 1 and then a
        // WebMessageListenerAdapter before it reaches the boundary interface.
        CameraChangeListener handler = new CameraChangeListener(1);
        handler.callback = listener;
        boundaryInterface.addWebMessageListener(jsObjectName,
                originRules, new WebMessageListenerAdapter(handler));
    }

    // Reads the loaded WebView package through the hidden WebViewFactory class
    public static PackageInfo getLoadedWebViewPackage() throws
            ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        // Each reflective step can throw, and its checked exception goes straight to the caller.
        // The method is static, so it is invoked with a null receiver.
        Class<?> webViewFactoryClass = Class.forName("android.webkit.WebViewFactory");
        return (PackageInfo) webViewFactoryClass.getMethod(
                "getLoadedPackageInfo").invoke(null);
    }
}
