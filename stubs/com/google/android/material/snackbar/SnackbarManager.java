// Stand-in for com.google.android.material.snackbar.SnackbarManager: only the members this app's code calls.
package com.google.android.material.snackbar;

public class SnackbarManager {
    public static SnackbarManager getInstance() {
        return null;
    }

    public void pauseTimeout(Object callback) {
    }

    public void restoreTimeoutIfPaused(Object callback) {
    }
}
