package com.android.mogli.engagement;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.List;

/**
 * Locks the last lockedPercentage of the items. The count of unlocked items is stored on the
 * first run and only ever raised; while items are locked, a daily alarm sends ACTION_ENGAGE,
 * whose receiver unlocks one more.
 */
public class ItemLocker<T> {
    private static final String ACTION_ENGAGE = "com.android.mogli.engagement.ENGAGE";
    private static final String UNLOCKED_COUNT = "unlocked_count";
    private static final String INTRODUCED = "introduced";

    private final Context context;
    private List<T> items;
    private int lockedPercentage;

    public ItemLocker(Context context) {
        this.context = context;
    }

    public ItemLocker<T> setItems(List<T> items) {
        this.items = items;
        return this;
    }

    public ItemLocker<T> setLockedPercentage(int lockedPercentage) {
        this.lockedPercentage = lockedPercentage;
        return this;
    }

    public void lock() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (!prefs.contains(UNLOCKED_COUNT)) {
            int locked = items.size() * lockedPercentage / 100;
            prefs.edit().putInt(UNLOCKED_COUNT, items.size() - locked).apply();
        }
        if (getUnlockedCount(context) < items.size()) {
            scheduleEngagement();
        }
    }

    /**
     * Sets the alarm once; setting it again on every start would push it back a day each time.
     */
    private void scheduleEngagement() {
        Intent intent = new Intent(ACTION_ENGAGE).setPackage(context.getPackageName());
        if (PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null) {
            return;
        }
        PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                AlarmManager.INTERVAL_DAY, pending);
    }

    /**
     * Raises the unlocked count to count; a lower count changes nothing.
     */
    public static void unlockItems(Context context, int count) {
        if (count > getUnlockedCount(context)) {
            PreferenceManager.getDefaultSharedPreferences(context).edit().putInt(UNLOCKED_COUNT, count).apply();
        }
    }

    public static int getUnlockedCount(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(UNLOCKED_COUNT, 0);
    }

    /**
     * True once the user was introduced to the daily unlocks.
     */
    public static boolean isEngaged(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(INTRODUCED, false);
    }
}
