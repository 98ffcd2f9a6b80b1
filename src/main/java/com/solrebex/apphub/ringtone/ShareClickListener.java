/*
 * Share button handler for the action dialog: it shows the promo screen, then closes the dialog.
 */
package com.solrebex.apphub.ringtone;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import promo.PromoTracker;

class ShareClickListener implements View.OnClickListener {

    final RingtoneAdapter owner;
    final Dialog dialog;

    ShareClickListener(final RingtoneAdapter owner, final Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        // The cast requires an adapter created with an Activity context; any other context throws
        // ClassCastException.
        PromoTracker.show((Activity) owner.context, 0);
        dialog.dismiss();
    }
}
