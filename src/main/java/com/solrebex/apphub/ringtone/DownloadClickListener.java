package com.solrebex.apphub.ringtone;

import android.app.Dialog;
import android.view.View;

/**
 * Download button handler. It saves the sound resource and closes the menu without a confirmation
 * message.
 */
class DownloadClickListener implements View.OnClickListener {

    final RingtoneAdapter owner;
    final int position;
    final Dialog dialog;

    DownloadClickListener(final RingtoneAdapter owner, final int position, final Dialog dialog) {
        this.owner = owner;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        owner.ringtoneStore.saveResource(position);
        dialog.dismiss();
    }
}
