// Stand-in for androidx.webkit's WebMessageListenerAdapter: only the members this app's code calls.
package compat;

import D0.WebMessageCallback;

public class WebMessageListenerAdapter {

    public WebMessageListenerAdapter(WebMessageCallback listener) {
    }
}
