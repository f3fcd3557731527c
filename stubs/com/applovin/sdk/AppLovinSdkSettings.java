// Stand-in for the AppLovin SDK settings (com.applovin.sdk.AppLovinSdkSettings): only the members this app's code calls.
package com.applovin.sdk;

import android.net.Uri;

public final class AppLovinSdkSettings {

    private final TermsAndPrivacyPolicyFlowSettings termsAndPrivacyPolicyFlowSettings =
            new TermsAndPrivacyPolicyFlowSettings();

    AppLovinSdkSettings() {
    }

    public TermsAndPrivacyPolicyFlowSettings getTermsAndPrivacyPolicyFlowSettings() {
        return termsAndPrivacyPolicyFlowSettings;
    }

    /** Holds the values set on it; nothing reads them in this build. */
    public static final class TermsAndPrivacyPolicyFlowSettings {

        private volatile boolean enabled;
        private volatile Uri privacyPolicyUri;

        TermsAndPrivacyPolicyFlowSettings() {
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setPrivacyPolicyUri(Uri uri) {
            this.privacyPolicyUri = uri;
        }
    }
}
