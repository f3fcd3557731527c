/*
 * Handles the closing of the consent form: it logs the form error or success, marks the consent
 * request as no longer open, and starts ad initialization if ads may now be requested.
 */
package app.callbacks;

import android.util.Log;

import lorderio.finder.StartView;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentFormListener implements ConsentForm.OnConsentFormDismissedListener {
    public final StartView activity;
    public final ConsentInformation consentInfo;

    public ConsentFormListener(final StartView activity, final ConsentInformation consentInfo) {
        this.activity = activity;
        this.consentInfo = consentInfo;
    }

    /**
     * message reporter
     * @param formError the error that causes the handling
     */
    @Override
    public final void onConsentFormDismissed(FormError formError) {
        final StartView activity = this.activity;
        final String msg;
        if (formError != null) {
            // Consent gathering failed.
            msg = "---loadAndShowError ".concat(formError.getErrorCode() + ": " + formError.getMessage());
        } else {
            msg = "+++Consent has been gathered.";
        }
        // Cleared on both paths, since the form is closed whether it failed or not.
        activity.consentRequestOpened = false;
        Log.i("LordeRio-StartView", msg);
        // start the ads only once
        if (this.consentInfo.canRequestAds() && !activity.adsInitStarted.getAndSet(true)) {
            activity.initializeAds();
        }
    }
}
