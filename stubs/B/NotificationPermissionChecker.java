// Stand-in for androidx.core.app.NotificationManagerCompat (areNotificationsEnabled).
package B;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationPermissionChecker {
    private final Context context;

    public NotificationPermissionChecker(Context context) {
        this.context = context;
    }

    /**
     * No fallback below API 24, unlike the library.
     */
    public boolean areNotificationsEnabled() {
        return context.getSystemService(NotificationManager.class).areNotificationsEnabled();
    }
}
