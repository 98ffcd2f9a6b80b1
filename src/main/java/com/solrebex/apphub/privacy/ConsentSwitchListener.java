/*
 * Writes the consent status straight to the Google consent SDK whenever the ConsentActivity switch
 * changes: checked stores NON_PERSONALIZED and unchecked stores PERSONALIZED.
 */
package com.solrebex.apphub.privacy;

import android.widget.CompoundButton;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

class ConsentSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final ConsentActivity activity;

    ConsentSwitchListener(ConsentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        ConsentInformation consentInformation = ConsentInformation.getInstance(activity);
        // Only the SDK's stored status is written here; a ConsentManager's nonPersonalized flag
        // keeps its value until that manager sets it.
        consentInformation.setConsentStatus(checked ? ConsentStatus.NON_PERSONALIZED : ConsentStatus.PERSONALIZED);
    }
}
