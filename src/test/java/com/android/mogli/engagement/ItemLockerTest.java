/*
 * Checks, under Robolectric, the counters ItemLocker keeps for the application: the first lock
 * fixes how many items stay unlocked, later locks leave that count alone, unlockItems only ever
 * raises it, and isEngaged follows the "introduced" flag in default shared preferences.
 */
package com.android.mogli.engagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ItemLockerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theFirstLockIsKeptAndUnlockingOnlyRaisesTheCount() {
        // With 5 items and 40 percent locked, 2 items are locked and 3 stay unlocked.
        new ItemLocker<String>(app).setItems(Arrays.asList("a", "b", "c", "d", "e")).setLockedPercentage(40).lock();
        assertEquals(3, ItemLocker.getUnlockedCount(app));
        // An 80 percent lock would leave only 1 unlocked, but the count stays 3 because only the
        // first lock is kept.
        new ItemLocker<String>(app).setItems(Arrays.asList("a", "b", "c", "d", "e")).setLockedPercentage(80).lock();
        assertEquals(3, ItemLocker.getUnlockedCount(app));
        // Asking for 2, below the current 3, changes nothing, while 4 raises the count.
        ItemLocker.unlockItems(app, 2);
        assertEquals(3, ItemLocker.getUnlockedCount(app));
        ItemLocker.unlockItems(app, 4);
        assertEquals(4, ItemLocker.getUnlockedCount(app));
    }

    @Test
    public void theUserIsEngagedOnceIntroduced() {
        assertFalse(ItemLocker.isEngaged(app));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("introduced", true).apply();
        assertTrue(ItemLocker.isEngaged(app));
    }
}
