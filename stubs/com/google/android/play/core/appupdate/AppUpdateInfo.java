// Stand-in for Play Core's AppUpdateInfo (updateAvailability 2 = available; immediateUpdateIntent = the update PendingIntent).
package com.google.android.play.core.appupdate;

import android.app.PendingIntent;

public final class AppUpdateInfo {
    private final int updateAvailability;
    public final PendingIntent immediateUpdateIntent;

    public AppUpdateInfo(int updateAvailability, PendingIntent updateIntent) {
        this.updateAvailability = updateAvailability;
        immediateUpdateIntent = updateIntent;
    }

    public int updateAvailability() {
        return updateAvailability;
    }
}
