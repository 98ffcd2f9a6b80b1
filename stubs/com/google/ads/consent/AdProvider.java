// Stand-in for the consent SDK, which is not served: see README.
package com.google.ads.consent;

/**
 * An ad partner: nf() is its name, ad() its privacy policy URL.
 */
public class AdProvider {
    private final String name;
    private final String privacyPolicyUrl;

    AdProvider(String name, String privacyPolicyUrl) {
        this.name = name;
        this.privacyPolicyUrl = privacyPolicyUrl;
    }

    public String nf() {
        return name;
    }

    public String ad() {
        return privacyPolicyUrl;
    }
}
