// Stand-in for Play Core's AppUpdateInfo (a = updateAvailability, 2 = available; b = the update PendingIntent).
package app.update;

import android.app.PendingIntent;

public final class AppUpdateInfo {
    public final int a;
    public final PendingIntent b;

    public AppUpdateInfo(int updateAvailability, PendingIntent updateIntent) {
        a = updateAvailability;
        b = updateIntent;
    }
}
