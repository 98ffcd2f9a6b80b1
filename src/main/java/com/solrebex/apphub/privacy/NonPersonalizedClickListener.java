/*
 * Handles the consent form's non-personalized button. It closes the form, shows a thank-you toast,
 * stores NON_PERSONALIZED in the Google consent SDK, and mirrors that in the manager's flag before
 * completing the callback.
 */
package com.solrebex.apphub.privacy;

import android.app.Activity;
import android.view.View;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.solrebex.apphub.R;

class NonPersonalizedClickListener implements View.OnClickListener {

    final ConsentManager manager;
    final Activity activity;
    final ConsentCallback callback;

    NonPersonalizedClickListener(ConsentManager manager, Activity activity, ConsentCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Relies on manager.dialog, which showConsentForm sets before it attaches this listener.
        manager.dialog.cancel();
        manager.showToast(activity.getString(R.string.thank_you), activity);
        ConsentInformation.getInstance(activity).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        manager.nonPersonalized = true;
        if (callback != null) {
            callback.onComplete();
        }
    }
}
