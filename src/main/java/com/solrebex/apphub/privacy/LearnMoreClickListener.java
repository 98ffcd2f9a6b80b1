/*
 * Handles the consent form's Learn more link by asking the shared ConsentManager to show the
 * privacy policy dialog over the given activity.
 */
package com.solrebex.apphub.privacy;

import android.app.Activity;
import android.view.View;

class LearnMoreClickListener implements View.OnClickListener {

    final ConsentManager manager;
    final Activity activity;

    LearnMoreClickListener(ConsentManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        manager.showPrivacyPolicy(activity);
    }
}
