/*
 * Opens IapActivity from the consent settings screen. The intent uses the application context as
 * its package context, while the activity itself starts it.
 */
package com.solrebex.apphub.privacy;

import android.content.Intent;
import android.view.View;

import com.solrebex.apphub.swissknife.iap.IapActivity;

class IapClickListener implements View.OnClickListener {

    final ConsentActivity activity;

    IapClickListener(ConsentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.getApplicationContext(), IapActivity.class));
    }
}
