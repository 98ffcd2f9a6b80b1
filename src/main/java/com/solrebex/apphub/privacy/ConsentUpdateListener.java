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
        if (ConsentInformation.getInstance(activity).ac()) {
            manager.logDebug("User is from EU");
            // Only UNKNOWN opens the form, and only NON_PERSONALIZED completes at once. A
            // PERSONALIZED status does neither.
            if (consentStatus == ConsentStatus.UNKNOWN) {
                manager.showConsentForm(activity, false, callback);
            } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                manager.nonPersonalized = true;
                if (callback != null) {
                    callback.onComplete();
                }
            }
        } else {
            // This branch completes without setting the flag or showing the form.
            manager.logDebug("User is NOT from EU");
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    @Override
    public void onFailedToUpdateConsentInfo(String errorDescription) {
        // A failure is only logged; the callback is never invoked on this path.
        manager.logDebug("User's consent status failed to update: " + errorDescription);
    }
}
