/*
 * Tests RingtoneActivity's list of six sounds, its preview player, its lock flow and its download
 * menu's save, set-as and share buttons. ScanCompletes makes MediaScannerConnection.scanFile call
 * back at once. MediaStoreProvider, registered under the "media" authority, keeps inserted audio
 * rows in a static list. ShadowMediaPlayer gives every source a length of 1000 ms and collects
 * each player it creates, so tests can check playback in creation order. Rows come from
 * SoundboardTest.row, which lays the list out before fetching a row.
 */
package com.solrebex.apphub.ringtone;

import static com.solrebex.apphub.soundboard.SoundboardTest.clickDialogButton;
import static com.solrebex.apphub.soundboard.SoundboardTest.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mpatric.mp3agic.ID3v2;
import com.mpatric.mp3agic.Mp3File;
import com.solrebex.apphub.R;
import com.solrebex.apphub.soundboard.SoundboardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.promo.CrossPromoView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RingtoneTest.ScanCompletes.class)
public class RingtoneTest {
    private final List<MediaPlayer> players = new ArrayList<>();
    private RingtoneActivity activity;
    private RecyclerView list;

    /** The media scan ends at once. */
    @Implements(MediaScannerConnection.class)
    public static class ScanCompletes {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] types,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            // Reports only paths[0], with a null URI, so any further paths get no callback.
            callback.onScanCompleted(paths[0], null);
        }
    }

    /** MediaStore's audio table, in memory. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * The list is static so that assertions can read it through the class, and onCreate
         * empties it whenever setupContentProvider builds a provider.
         */
        static final List<ContentValues> rows = new ArrayList<>();

        @Override public boolean onCreate() { rows.clear(); return true; }
        @Override public String getType(Uri uri) { return "audio/mpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            // Ids are the list size after the add, so an insert into an empty table gets id 1.
            return ContentUris.withAppendedId(uri, rows.size());
        }
        @Override public int delete(Uri uri, String where, String[] args) {
            int before = rows.size();
            // Matches rows by the _data path in args[0] and ignores the where clause. A row
            // without _data would throw a NullPointerException here.
            rows.removeIf(row -> row.getAsString("_data").equals(args[0]));
            return before - rows.size();
        }
        /**
         * Every query returns an empty cursor with no columns, so any lookup finds no existing
         * entry.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return new MatrixCursor(new String[0]); }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void start() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // MediaInfo gives a 1000 ms duration and no preparation delay, so prepare completes at
        // once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        activity = Robolectric.buildActivity(RingtoneActivity.class).setup().get();
        list = activity.findViewById(R.id.recycler_view);
    }

    private int saveButtonImage(int position) {
        // getCreatedFromResId gives the drawable resource the background came from, which tells
        // the download image from the locked one.
        return shadowOf(row(list, position).findViewById(R.id.save_btn).getBackground()).getCreatedFromResId();
    }

    private Dialog openDownloadMenu() {
        // Always uses row 0, which is unlocked, so the tap opens the download menu rather than the
        // unlock dialog.
        row(list, 0).findViewById(R.id.save_btn).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void listsTheSoundsWithDividersAndSaveOrLockButtons() {
        assertEquals(6, list.getAdapter().getItemCount());
        // A single item decoration draws the dividers.
        assertEquals(1, list.getItemDecorationCount());
        assertEquals("air horn", ((TextView) row(list, 0).findViewById(R.id.titleTV)).getText().toString());
        assertEquals(R.drawable.download, saveButtonImage(2));
        // Rows 0 to 2 show the download image and row 3 the locked one.
        assertEquals(R.drawable.locked, saveButtonImage(3));
    }

    @Test
    public void tappingARowPreviewsItAndStopsThePreviousPreview() {
        row(list, 0).performClick();
        row(list, 2).performClick();
        // Tapping the second row releases the first player, which reaches END, while the new one
        // plays.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(1)).getState());
    }

    @Test
    public void theSaveButtonOfALockedRowOffersToUnlockIt() {
        row(list, 3).findViewById(R.id.save_btn).performClick();
        // Confirming the unlock dialog unlocks up to row 3 only, so row 4 stays locked.
        clickDialogButton(cn.pedant.SweetAlert.R.id.confirm_button);
        assertEquals(R.drawable.download, saveButtonImage(3));
        assertEquals(R.drawable.locked, saveButtonImage(4));
    }

    @Test
    public void backReturnsToTheSoundboard() {
        // Back starts the soundboard again.
        activity.onBackPressed();
        assertEquals(SoundboardActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void downloadCopiesTheSoundUnderItsName() throws Exception {
        Dialog menu = openDownloadMenu();
        menu.findViewById(R.id.download_btn).performClick();
        // The sound is saved under external storage in media/ringtones, named after its raw
        // resource with ".mp3".
        File saved = new File(Environment.getExternalStorageDirectory(), "media/ringtones/sound1.mp3");
        try (InputStream raw = activity.getResources().openRawResource(R.raw.sound1)) {
            // The saved file must be byte for byte equal to the raw resource.
            assertArrayEquals(raw.readAllBytes(), Files.readAllBytes(saved.toPath()));
        }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Sound saved to "));
        assertFalse(menu.isShowing());
    }

    private void setAs(int button, int type, int toast) throws Exception {
        // Saves the same sound twice through two fresh menus, yet one row is expected. Because
        // insert always adds a row, that count rests on delete removing the first row by path.
        openDownloadMenu().findViewById(button).performClick();
        // Trace of the second save: the first insert gets id 1, delete empties the list, and the
        // second insert gets id 1 again, which the URI check below expects.
        openDownloadMenu().findViewById(button).performClick();
        assertEquals(activity.getString(toast), ShadowToast.getTextOfLatestToast());
        assertEquals(1, MediaStoreProvider.rows.size());
        File saved = new File(Environment.getExternalStorageDirectory(), "media/ringtones/sound1.mp3");
        assertEquals(saved.getAbsolutePath(), MediaStoreProvider.rows.get(0).getAsString("_data"));
        // mp3agic reads back the ID3v2 tag that the app writes into the saved file.
        ID3v2 tag = new Mp3File(saved.getPath()).getId3v2Tag();
        assertEquals("AppHub Soundboard: sound1", tag.getTitle());
        assertEquals("AppHub Soundboard", tag.getArtist());
        assertEquals("AppHub Soundboard", tag.getAlbum());
        assertEquals("Made with espeak-ng", tag.getComment());
        // getContentUriForPath picks the audio table from the file path, and with id 1 the result
        // must equal the default URI stored for this type.
        assertEquals(ContentUris.withAppendedId(MediaStore.Audio.Media.getContentUriForPath(saved.getPath()), 1),
                RingtoneManager.getActualDefaultRingtoneUri(activity, type));
    }

    @Test
    public void ringtoneButtonSetsTheDefaultRingtone() throws Exception {
        setAs(R.id.ringetone_btn, RingtoneManager.TYPE_RINGTONE, R.string.successfulringtone);
    }

    @Test
    public void alarmButtonSetsTheDefaultAlarm() throws Exception {
        setAs(R.id.alarm_btn, RingtoneManager.TYPE_ALARM, R.string.successfulalarm);
    }

    @Test
    public void notificationButtonSetsTheDefaultNotification() throws Exception {
        setAs(R.id.notification_btn, RingtoneManager.TYPE_NOTIFICATION, R.string.successfulnotify);
    }

    @Test
    public void aSoundThatCannotBeWrittenIsNotRegisteredNorConfirmed() throws Exception {
        File media = new File(Environment.getExternalStorageDirectory(), "media");
        // A plain file named ringtones sits where the folder should be, so writing the sound
        // fails. After that failure no row, toast or default ringtone may appear.
        assertTrue(media.mkdirs() && new File(media, "ringtones").createNewFile());
        openDownloadMenu().findViewById(R.id.ringetone_btn).performClick();
        assertTrue(MediaStoreProvider.rows.isEmpty());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void shareButtonOpensThePromoScreen() {
        openDownloadMenu().findViewById(R.id.share_btn).performClick();
        Dialog promo = ShadowDialog.getLatestDialog();
        assertTrue(promo.isShowing());
        // The share dialog's content view must have a CrossPromoView as its first child.
        assertTrue(((ViewGroup) promo.findViewById(android.R.id.content)).getChildAt(0) instanceof CrossPromoView);
    }

    @Test
    public void engagementPromptShowsOnceAndLeadsToTheComeBackDialog() {
        // Starting the activity in @Before shows the engagement prompt, and getShownDialogs keeps
        // every shown dialog in order, so index 0 is that prompt.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getShownDialogs().get(0);
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(prompt.isShowing());
        // Accepting the prompt leads to a SweetAlert come-back dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof cn.pedant.SweetAlert.SweetAlertDialog);

        ShadowDialog.reset();
        // After the reset, a second start shows no dialog, so the prompt is remembered beyond the
        // first activity.
        Robolectric.buildActivity(RingtoneActivity.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
