package com.android.mogli.engagement;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Gets the tap on the engagement notification and opens the app's launch activity.
 */
public abstract class LaunchReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.startActivity(new Intent(context, getLaunchActivity()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    protected abstract Class<? extends Activity> getLaunchActivity();
}
