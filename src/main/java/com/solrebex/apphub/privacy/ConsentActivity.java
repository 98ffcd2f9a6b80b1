/*
 * Consent settings screen: a switch mirrors the stored Google consent status and rewrites it when
 * toggled, and a button opens IapActivity.
 */
package com.solrebex.apphub.privacy;

import android.os.Bundle;
import android.widget.Button;
import android.widget.Switch;

import base.BaseActivity;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.solrebex.apphub.R;

public class ConsentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consent_layout);
        Switch swConsent = findViewById(R.id.consent);
        ConsentStatus status = ConsentInformation.getInstance(this).getConsentStatus();
        // The switch is checked only for NON_PERSONALIZED; PERSONALIZED or UNKNOWN show it
        // unchecked. The checked state is set before the listener is attached, so this initial
        // sync does not write a status back.
        swConsent.setChecked(ConsentStatus.NON_PERSONALIZED.equals(status));
        swConsent.setOnCheckedChangeListener(new ConsentSwitchListener(this));

        Button btnBuy = findViewById(R.id.gotoiap);
        btnBuy.setOnClickListener(new IapClickListener(this));
    }
}
