// Stand-in for the consent SDK, which is not served: see README. There is no location server,
// so every user counts as in the EEA or of unknown location (isRequestLocationInEeaOrUnknown()
// is true); the status is kept in the app's preferences.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.List;

public class ConsentInformation {
    private static final String STATUS = "consent_status";
    private final SharedPreferences prefs;

    private ConsentInformation(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("consent", Context.MODE_PRIVATE);
    }

    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context);
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(prefs.getString(STATUS, ConsentStatus.UNKNOWN.name()));
    }

    public void setConsentStatus(ConsentStatus status) {
        prefs.edit().putString(STATUS, status.name()).apply();
    }

    /**
     * Whether the request comes from the EEA or from an unknown location.
     */
    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }

    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        listener.onConsentInfoUpdated(getConsentStatus());
    }

    public List<AdProvider> getAdProviders() {
        return Arrays.asList(
                new AdProvider("Google", "https://policies.google.com/technologies/partner-sites"),
                new AdProvider("Other ad network", "https://example.com/privacy"));
    }
}
