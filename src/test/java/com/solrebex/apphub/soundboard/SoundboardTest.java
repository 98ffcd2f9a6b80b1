/*
 * Tests SoundboardActivity: its grid of six sounds with three columns and the last three locked,
 * and playback that stops the previous sound. It also covers the SweetAlert unlock dialog, the
 * ringtones menu, and the mood and rating dialogs shown on back. Every MediaPlayer created is
 * collected so states can be checked in creation order. The public static helpers row and
 * clickDialogButton are shared with RingtoneTest.
 */
package com.solrebex.apphub.soundboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solrebex.apphub.R;
import com.solrebex.apphub.ringtone.RingtoneActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SoundboardTest {
    private final List<MediaPlayer> players = new ArrayList<>();
    private SoundboardActivity activity;
    private RecyclerView grid;

    @Before
    public void start() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        activity = Robolectric.buildActivity(SoundboardActivity.class).setup().get();
        grid = activity.findViewById(R.id.gridView);
    }

    public static View row(RecyclerView list, int position) {
        // measure(0, 0) measures with an unspecified size. The layout in a 320 by 2000 box gives
        // every position a view holder, and without a layout findViewHolderForAdapterPosition
        // returns null.
        list.measure(0, 0);
        list.layout(0, 0, 320, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void clickDialogButton(int id) {
        // Clicks inside the dialog shown last, so callers must click in the order the dialogs
        // appear.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    private boolean locked(int position) {
        return row(grid, position).findViewById(R.id.lockedView).getVisibility() == View.VISIBLE;
    }

    @Test
    public void showsSoundsWithTheLastHalfLocked() {
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(6, grid.getAdapter().getItemCount());
        assertEquals("drum roll", ((TextView) row(grid, 2).findViewById(R.id.description)).getText().toString());
        assertFalse(locked(2));
        assertTrue(locked(3));
        // A locked item hides its itemView with INVISIBLE as well as showing lockedView.
        assertEquals(View.INVISIBLE, row(grid, 3).findViewById(R.id.itemView).getVisibility());
    }

    @Test
    public void aSubscriberHasEveryItemUnlocked() {
        // The flag is written before a new activity is built, because the activity that setup
        // started was created without it.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("subscriptionactive", true).apply();
        activity = Robolectric.buildActivity(SoundboardActivity.class).setup().get();
        grid = activity.findViewById(R.id.gridView);
        assertFalse(locked(5));
    }

    @Test
    public void playingASoundStopsThePreviousOne() {
        row(grid, 0).performClick();
        row(grid, 1).performClick();
        assertEquals(2, players.size());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(1)).getState());
    }

    @Test
    public void unlockDialogUnlocksTheItemsUpToTheTappedOne() {
        row(grid, 4).performClick();
        // Tapping a locked item plays nothing and opens the unlock dialog instead.
        assertTrue(players.isEmpty());
        clickDialogButton(cn.pedant.SweetAlert.R.id.confirm_button);
        // Confirming unlocks items 0 to 4, so only item 5 stays locked.
        assertFalse(locked(4));
        assertTrue(locked(5));
    }

    @Test
    public void ringtonesMenuOpensTheRingtonesScreen() {
        shadowOf(activity).clickMenuItem(R.id.ringtones);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RingtoneActivity.class.getName(), next.getComponent().getClassName());
        // The soundboard finishes as it starts the ringtones screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAsksForARatingThatOpensTheStoreAndThenLetsTheUserLeave() {
        // The first back shows a mood dialog and does not finish. Confirming it opens a rating
        // dialog, and confirming that opens the store page by its market URI.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        clickDialogButton(cn.pedant.SweetAlert.R.id.confirm_button);
        clickDialogButton(cn.pedant.SweetAlert.R.id.confirm_button);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.solrebex.apphub", store.getDataString());
        activity.onBackPressed();
        // After the rating, a second back finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void decliningTheMoodOrTheRatingLeaves() {
        activity.onBackPressed();
        // Declining the mood dialog finishes the activity at once.
        clickDialogButton(cn.pedant.SweetAlert.R.id.cancel_button);
        assertTrue(activity.isFinishing());

        SoundboardActivity second = Robolectric.buildActivity(SoundboardActivity.class).setup().get();
        second.onBackPressed();
        clickDialogButton(cn.pedant.SweetAlert.R.id.confirm_button);
        clickDialogButton(cn.pedant.SweetAlert.R.id.cancel_button);
        assertTrue(second.isFinishing());
        // Declining the rating also finishes the activity, and afterwards ExitChecker.canExit
        // gives false for it.
        assertFalse(og.ExitChecker.canExit(second));
    }
}
