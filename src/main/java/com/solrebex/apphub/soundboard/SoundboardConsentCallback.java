/*
 * Consent callback that SoundboardActivity hands to ConsentManager; it keeps the activity and
 * takes no action when consent completes.
 */
package com.solrebex.apphub.soundboard;

import com.solrebex.apphub.privacy.ConsentCallback;

class SoundboardConsentCallback implements ConsentCallback {
    final SoundboardActivity activity;

    SoundboardConsentCallback(SoundboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
    }
}
