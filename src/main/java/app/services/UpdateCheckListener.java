/*
 * Receives the result of an app-update check and steers the start screen. An available update with
 * an immediate-update intent shows a snackbar; any other result, and a failed check, request
 * consent instead. Neither path touches the StartView once it is destroyed.
 */
package app.services;

import android.app.PendingIntent;
import android.util.Log;

import lorderio.finder.StartView;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;

import location.UpdateCheckCallback;

public final class UpdateCheckListener implements OnSuccessListener, OnFailureListener {

	public final UpdateCheckCallback callback;

	public UpdateCheckListener(UpdateCheckCallback callback){ this.callback = callback;	}

	@Override // OnSuccessListener
	public void onSuccess(Object t){
		// The untyped success value is cast to AppUpdateInfo, so this listener fits only an
		// update-info task.
		final AppUpdateInfo updateInfo = (AppUpdateInfo) t;

		boolean updateAvailable;
		// An update counts as available only when updateInfo.updateAvailability() is 2 and
		// updateInfo.immediateUpdateIntent is non-null.
		if (updateInfo.updateAvailability() == 2){
			updateAvailable = true;
			// both required update options are set
			final byte setOptions = (byte) ((byte) 1 | 2);
			if (setOptions != 3){
				final StringBuilder missing = new StringBuilder();
				if ((setOptions & 1) == 0){
					missing.append(" appUpdateType");
				}
				if ((setOptions & 2) == 0){
					missing.append(" allowAssetPackDeletion");
				}
				throw new IllegalStateException("Missing required properties:".concat(missing.toString()));
			}
			final PendingIntent updateIntent = updateInfo.immediateUpdateIntent;
			if (updateIntent == null){
				updateAvailable = false;
			}
		} else {
			updateAvailable = false;
		}

		Log.e("LordeRio-Utils", "onUpdateAvailable; update available? " + updateAvailable);
		// callback must be a StartView; any other UpdateCheckCallback fails this cast.
		StartView startView = (StartView) callback;
		// The destroyed check keeps UI calls from running on a finished activity.
		if (!startView.isDestroyed()){
			if (updateAvailable){
				startView.showSnackbar();

			} else {
				startView.requestConsent();
			}
		}
	}

	@Override // OnFailureListener
	public void onFailure(Exception e){
		Log.e("LordeRio-Utils", "checkForUpdate; get updateInfo failed; " + e.getMessage());
		final StartView startView = (StartView) callback;
		if (!startView.isDestroyed()){
			startView.requestConsent();
		}
	}
}
