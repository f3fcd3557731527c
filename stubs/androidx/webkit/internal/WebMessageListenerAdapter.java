// Stand-in for androidx.webkit.internal.WebMessageListenerAdapter: only the members this app's code calls.
package androidx.webkit.internal;

import D0.WebMessageCallback;

public class WebMessageListenerAdapter {

    public WebMessageListenerAdapter(WebMessageCallback listener) {
    }
}
