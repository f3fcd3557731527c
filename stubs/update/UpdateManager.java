// Stand-in for Play Core's AppUpdateManager (its context and update service).
package update;

import android.content.Context;

public final class UpdateManager {
    public final Context context;
    public final UpdateService service;

    public UpdateManager(Context context) {
        this.context = context;
        service = new UpdateService();
    }
}
