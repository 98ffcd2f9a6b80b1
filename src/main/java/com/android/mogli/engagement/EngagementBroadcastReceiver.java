/*
 * Unlocks one more item by writing the stored count plus one through ItemLocker, then builds and
 * posts a notification. The builder is made with a channel on API 26 and later and without one
 * below. Tapping the notification sends an explicit broadcast to this package.
 */
package com.android.mogli.engagement;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Gets the daily engagement alarm: unlocks one more item and posts a notification whose tap sends
 * ACTION_LAUNCH to the app's LaunchReceiver.
 */
public class EngagementBroadcastReceiver extends BroadcastReceiver {
    private static final String ACTION_LAUNCH = "com.android.mogli.engagement.LAUNCH";
    private static final String CHANNEL = "engagement";
    private static final int NOTIFICATION_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        // unlockItems only ever raises the count, so a stored 4 becomes 5.
        ItemLocker.unlockItems(context, ItemLocker.getUnlockedCount(context) + 1);

        // The app label serves both as the channel's visible name and as the notification title.
        CharSequence appName = context.getApplicationInfo().loadLabel(context.getPackageManager());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // Channels exist from API 26, and there the builder must name one. Creating a channel
        // again with the same id does not add a second one.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, appName,
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        // setPackage keeps the broadcast inside this app.
        Intent launch = new Intent(ACTION_LAUNCH).setPackage(context.getPackageName());
        // The app icon is the small icon. Auto-cancel clears the notification on tap, and
        // FLAG_IMMUTABLE gives the PendingIntent the mutability flag that newer platforms require.
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(appName)
                .setContentText("A new sound is unlocked for you")
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(context, 0, launch, PendingIntent.FLAG_IMMUTABLE));
        // With the fixed id, a new notification replaces one still showing rather than stacking.
        manager.notify(NOTIFICATION_ID, builder.build());
    }
}
