package com.solrebex.apphub.ringtone;

import android.app.Dialog;
import android.media.RingtoneManager;
import android.view.View;
import android.widget.Toast;

import com.solrebex.apphub.R;

/**
 * Click handler for the menu's ringtone button. It stores the sound as the device ringtone, shows
 * a short confirmation once it is saved, then closes the menu.
 */
class RingtoneSetListener implements View.OnClickListener {

    final RingtoneAdapter owner;
    final int soundId;
    final Dialog dialog;

    RingtoneSetListener(final RingtoneAdapter owner, final int soundId, final Dialog dialog) {
        this.owner = owner;
        this.soundId = soundId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        if (owner.ringtoneStore.saveRingtone(RingtoneManager.TYPE_RINGTONE, soundId)) {
            Toast.makeText(owner.context,
                    owner.context.getResources().getString(R.string.successfulringtone),
                    Toast.LENGTH_SHORT)
                    .show();
        }
        dialog.dismiss();
    }
}
