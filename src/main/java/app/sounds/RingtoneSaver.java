/*
 * Copies a raw sound resource to an mp3 file in the ringtones folder of external storage.
 * saveResource stops there. saveRingtone also writes ID3 tags, replaces the file's MediaStore row,
 * and starts a media scan whose DefaultRingtoneSetter makes the new row the default for the given
 * type. resourceId, fileName, file, type and uri live in fields that each save overwrites, and the
 * scan callback reads them when it fires.
 */
package app.sounds;

import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import com.solrebex.apphub.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.cmc.music.common.ID3ReadException;
import org.cmc.music.common.ID3WriteException;
import org.cmc.music.metadata.MusicMetadata;
import org.cmc.music.metadata.MusicMetadataSet;
import org.cmc.music.myid3.MyID3;

public class RingtoneSaver {
    /**
     * MediaStore row of the last registered file, read by DefaultRingtoneSetter.
     */
    Uri uri;
    final Context context;
    private String ringtonesDir;
    private String fileName;
    private File file;
    private int resourceId;
    private String storagePath;
    /**
     * RingtoneManager type that DefaultRingtoneSetter sets the default for.
     */
    int type;

    public RingtoneSaver(Context context) {
        // The paths are fixed when the saver is built.
        this.storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        this.ringtonesDir = this.storagePath + "/media/ringtones/";
        this.context = context;
    }

    /**
     * A failed read is printed and the update still runs. The title and song title become the app
     * name, a colon and the resource entry name, while the artist and album become the app name.
     * Errors are printed, not returned.
     */
    private void writeId3Tags() {
        MyID3 id3r = new MyID3();
        MusicMetadataSet set = null;
        try {
            set = id3r.read(this.file);
        } catch (IOException | ID3ReadException e) {
            e.printStackTrace();
        }
        MusicMetadata metadata;
        try {
            metadata = new MusicMetadata(this.context.getApplicationContext().getResources().getString(R.string.app_name) + ": " + this.context.getApplicationContext().getResources().getResourceEntryName(this.resourceId));
            metadata.setArtist(this.context.getApplicationContext().getResources().getString(R.string.app_name));
            metadata.setAlbum(this.context.getApplicationContext().getResources().getString(R.string.app_name));
            metadata.setSongTitle(this.context.getApplicationContext().getResources().getString(R.string.app_name) + ": " + this.context.getApplicationContext().getResources().getResourceEntryName(this.resourceId));
            id3r.update(this.file, set, metadata);
        } catch (ID3WriteException | IOException e) {
            e.printStackTrace();
        }
    }

    private String fileNameFor(int resourceId) {
        // The file name is the resource's entry name plus .mp3; for example, bell becomes
        // bell.mp3.
        return this.context.getApplicationContext().getResources().getResourceEntryName(resourceId) + ".mp3";
    }

    private void insertIntoMediaStore() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
        values.put(MediaStore.MediaColumns.SIZE, file.length());
        values.put(MediaStore.Audio.Media.ARTIST, context.getApplicationContext().getResources().getString(R.string.app_name));
        // The flags offer the file as a ringtone, notification and alarm sound, but not as music.
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

        Uri mediaStoreUri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
        // Deleting any row for the same path first keeps repeated saves from adding duplicate
        // rows.
        context.getContentResolver().delete(mediaStoreUri, MediaStore.MediaColumns.DATA + "=?",
                new String[]{ file.getAbsolutePath() });
        uri = context.getContentResolver().insert(mediaStoreUri, values);
        // Null MIME types let the scanner infer the type from the file.
        MediaScannerConnection.scanFile(context, new String[]{ file.getAbsolutePath() },
                null,
                new DefaultRingtoneSetter(this));
    }

    /**
     * Returns whether the whole file was written.
     */
    private boolean writeResourceToFile() {
        byte[] buffer;
        try (InputStream fIn = this.context.getApplicationContext().getResources().openRawResource(this.resourceId)) {
            // The whole resource is read into one buffer sized by available().
            int size = fIn.available();
            buffer = new byte[size];
            fIn.read(buffer);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // The folder is created on first use.
        if (!new File(this.ringtonesDir).exists()) {
            new File(this.ringtonesDir).mkdirs();
        }
        // A file of the same name is overwritten.
        try (FileOutputStream save = new FileOutputStream(this.ringtonesDir + this.fileName)) {
            save.write(buffer);
            save.flush();
        } catch (IOException e2) {
            e2.printStackTrace();
            return false;
        }
        Toast.makeText(this.context, "Sound saved to " + this.ringtonesDir, Toast.LENGTH_SHORT).show();
        return true;
    }

    public void saveResource(int resourceId) {
        this.resourceId = resourceId;
        this.fileName = fileNameFor(resourceId);
        // The result is ignored, and nothing is tagged or registered.
        writeResourceToFile();
    }

    /**
     * The order matters. The file must exist before tagging, and tagging comes before the insert
     * so SIZE counts the tags. The insert comes before the scan so uri is set when the listener
     * fires. Nothing is tagged or registered when the file could not be written, and false is
     * returned.
     */
    public boolean saveRingtone(int type, int resourceId) {
        this.type = type;
        this.resourceId = resourceId;
        this.fileName = fileNameFor(resourceId);
        this.file = new File(ringtonesDir, this.fileName);
        if (!writeResourceToFile()) {
            return false;
        }
        writeId3Tags();
        insertIntoMediaStore();
        return true;
    }
}
