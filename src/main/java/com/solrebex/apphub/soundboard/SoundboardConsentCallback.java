package com.solrebex.apphub.soundboard;

class SoundboardConsentCallback implements com.solrebex.apphub.privacy.ConsentCallback {
    final SoundboardActivity activity;

    SoundboardConsentCallback(SoundboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
    }
}
