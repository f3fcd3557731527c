/*
 * Immutable holder pairing a StartView with an Activity, both set once in the constructor.
 */
package app.callbacks;

import android.app.Activity;

import lorderio.finder.StartView;

public final class ViewActivityPair {
    public final StartView view;
    public final Activity activity;

    public ViewActivityPair(final StartView view, final Activity activity) {
        this.view = view;
        this.activity = activity;
    }
}
