/*
 * Tests the daily engagement alarm that starting SoundboardActivity schedules, which setup
 * captures from Robolectric's AlarmManager shadow. One test fires the alarm's PendingIntent and
 * drains the main looper so the broadcast is delivered. It then checks that one more item is
 * unlocked and that the posted notification reopens the launcher. The other test calls
 * ConditionalReceiver directly with a context whose si3 integer reads 1, and checks that nothing
 * is unlocked or posted.
 */
package com.solrebex.apphub.engagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;

import com.android.mogli.engagement.ItemLocker;
import com.solrebex.apphub.R;
import com.solrebex.apphub.soundboard.SoundboardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class EngagementTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ShadowAlarmManager.ScheduledAlarm alarm;

    @Before
    public void startWithItemsLocked() {
        Robolectric.buildActivity(SoundboardActivity.class).setup();
        // peekNextScheduledAlarm returns the alarm without removing it, and it is null if starting
        // the activity scheduled none.
        alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
    }

    private Notification postedNotification() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()
                .stream().findFirst().orElse(null);
    }

    @Test
    public void dailyAlarmUnlocksOneMoreItemAndItsNotificationOpensTheLauncher() throws Exception {
        // The alarm repeats once a day.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        alarm.operation.send();
        // Sending the PendingIntent only queues the broadcast on the main looper, and idle() runs
        // it, raising the count from the 3 left unlocked at start to 4.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, ItemLocker.getUnlockedCount(app));

        postedNotification().contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SoundboardActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void alarmIsDroppedUnlessSi3IsZero() {
        // Wraps the application so that only getResources changes and every other call reaches the
        // real context.
        Context si3Set = new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                Resources base = super.getResources();
                return new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public int getInteger(int id) {
                        // Only si3 reads 1, and every other integer id falls through to the real
                        // resources.
                        return id == R.integer.si3 ? 1 : super.getInteger(id);
                    }
                };
            }
        };
        // Passes the very intent the alarm would broadcast, so si3 is the only thing that differs
        // from the first test.
        new ConditionalReceiver().onReceive(si3Set, shadowOf(alarm.operation).getSavedIntent());
        assertEquals(3, ItemLocker.getUnlockedCount(app));
        assertTrue(postedNotification() == null);
    }
}
