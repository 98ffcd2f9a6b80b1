package com.solrebex.apphub.ringtone;

import android.app.Dialog;
import android.media.RingtoneManager;
import android.view.View;
import android.widget.Toast;

import com.solrebex.apphub.R;

/**
 * Click handler for the alarm button. It saves the item as the alarm sound, confirms it once
 * saved, and closes the menu.
 */
class AlarmSetListener implements View.OnClickListener {

    final RingtoneAdapter owner;
    final int soundId;
    final Dialog dialog;

    AlarmSetListener(final RingtoneAdapter owner, final int soundId, final Dialog dialog) {
        this.owner = owner;
        this.soundId = soundId;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        if (owner.ringtoneStore.saveRingtone(RingtoneManager.TYPE_ALARM, soundId)) {
            Toast.makeText(owner.context,
                    owner.context.getResources().getString(R.string.successfulalarm),
                    Toast.LENGTH_SHORT)
                    .show();
        }
        dialog.dismiss();
    }
}
