// Stand-in for Play Core's AppUpdateManagerFactory singleton (instance = the component).
package com.google.android.play.core.appupdate;

import update.UpdateComponent;

public final class AppUpdateManagerFactory {
    public static UpdateComponent instance;
}
