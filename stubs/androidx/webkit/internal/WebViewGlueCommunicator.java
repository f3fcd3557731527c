// Stand-in for androidx.webkit.internal.WebViewGlueCommunicator: only the members this app's code calls.
package androidx.webkit.internal;

public class WebViewGlueCommunicator {

    private static final WebViewProviderFactory FACTORY = new WebViewProviderFactory();

    public static WebViewProviderFactory getFactory() {
        return FACTORY;
    }
}
