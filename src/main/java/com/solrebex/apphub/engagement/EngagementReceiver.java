package com.solrebex.apphub.engagement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.mogli.engagement.LaunchReceiver;
import com.solrebex.apphub.soundboard.SoundboardActivity;

public class EngagementReceiver extends LaunchReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }

    /**
     * Tells the base LaunchReceiver which activity to open; here that is always the launcher,
     * SoundboardActivity.
     */
    @Override
    protected Class<? extends Activity> getLaunchActivity() {
        return SoundboardActivity.class;
    }
}
