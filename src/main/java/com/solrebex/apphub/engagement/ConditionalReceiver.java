/*
 * Forwards broadcasts to the base EngagementBroadcastReceiver only when the integer resource si3
 * equals zero; any other value drops the intent without further handling.
 */
package com.solrebex.apphub.engagement;

import android.content.Context;
import android.content.Intent;

import com.android.mogli.engagement.EngagementBroadcastReceiver;
import com.solrebex.apphub.R;

public class ConditionalReceiver extends EngagementBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean enabled = context.getResources().getInteger(R.integer.si3) == 0;

        if (enabled) {
            super.onReceive(context, intent);
        }
    }
}
