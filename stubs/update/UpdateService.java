// Stand-in for Play Core's in-app-update service (an app store is not rebuilt here). There is no Play Store, so
// there is no connection and a request fails with -9 — unless a test's own call sets storeAnswer, the update info
// the store would answer; then a connection serves it.
package update;

import androidx.emoji2.text.q_2;

import com.google.android.play.core.appupdate.AppUpdateInfo;

import connect.ServiceBinder;

public final class UpdateService {
    public static final q_2 logger = new q_2("AppUpdateService");
    /** set only by a test's own call */
    public static AppUpdateInfo storeAnswer;
    public final ServiceBinder connection = storeAnswer == null ? null : new ServiceBinder();
}
