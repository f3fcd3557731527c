// Stand-in for AppLovin SDK internals (com.applovin.impl): only the members this app's code calls.
package com.applovin.impl;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class w4 {

    public static void b(w4 self, View view, FrameLayout container, ViewTreeObserver observer, F3 listener) {
    }
}
