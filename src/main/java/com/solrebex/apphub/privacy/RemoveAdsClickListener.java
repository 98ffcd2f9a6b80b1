/*
 * Remove ads handler for the consent form: it only cancels the shared form dialog, without storing
 * a status or calling the callback.
 */
package com.solrebex.apphub.privacy;

import android.view.View;

class RemoveAdsClickListener  implements View.OnClickListener {

    final ConsentManager manager;

    RemoveAdsClickListener(ConsentManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        manager.dialog.cancel();
    }
}
