/*
 * Receives the Google consent SDK's answer to ConsentManager.requestConsent. Inside the EEA or for
 * an unknown location, an UNKNOWN status opens the form, while any other status updates the
 * manager's flag and completes. Outside the EEA, and on failure, it completes at once without
 * touching the flag.
 */
package com.solrebex.apphub.privacy;

import android.app.Activity;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

class ConsentUpdateListener implements ConsentInfoUpdateListener {

    final ConsentManager manager;
    final Activity activity;
    final ConsentCallback callback;

    ConsentUpdateListener(ConsentManager manager, Activity activity, ConsentCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
        manager.logDebug("User's consent status successfully updated: " + consentStatus);
        if (ConsentInformation.getInstance(activity).isRequestLocationInEeaOrUnknown()) {
            manager.logDebug("User is from EU");
            // Only UNKNOWN opens the form; a stored choice completes at once.
            if (consentStatus == ConsentStatus.UNKNOWN) {
                // Passing false hides the form's Close button. The callback is then completed by
                // the form's personalized or non-personalized button, not here.
                manager.showConsentForm(activity, false, callback);
            } else {
                manager.nonPersonalized = consentStatus == ConsentStatus.NON_PERSONALIZED;
                if (callback != null) {
                    callback.onComplete();
                }
            }
        } else {
            manager.logDebug("User is NOT from EU");
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    @Override
    public void onFailedToUpdateConsentInfo(String errorDescription) {
        // A failed update still completes the callback, so callers go on without a consent
        // decision.
        manager.logDebug("User's consent status failed to update: " + errorDescription);
        if (callback != null) {
            callback.onComplete();
        }
    }
}
