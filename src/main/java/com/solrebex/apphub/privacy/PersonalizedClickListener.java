/*
 * Handles the consent form's personalized button in the same way as the non-personalized handler.
 * It closes the form, shows the thank-you toast, stores PERSONALIZED in the consent SDK and clears
 * the manager's nonPersonalized flag. It then completes the callback when one was given.
 */
package com.solrebex.apphub.privacy;

import android.app.Activity;
import android.view.View;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.solrebex.apphub.R;

class PersonalizedClickListener  implements View.OnClickListener {

    final ConsentManager manager;
    final Activity activity;
    final ConsentCallback callback;

    PersonalizedClickListener(ConsentManager manager, Activity activity, ConsentCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        manager.dialog.cancel();
        manager.showToast(activity.getString(R.string.thank_you), activity);
        ConsentInformation.getInstance(activity).setConsentStatus(ConsentStatus.PERSONALIZED);
        manager.nonPersonalized = false;
        if (callback != null) {
            callback.onComplete();
        }
    }
}
