/*
 * Waits for the media scan of a saved sound, then sets the RingtoneSaver's uri as the system
 * default for its type; any failure is only logged.
 */
package app.sounds;

import android.media.MediaScannerConnection;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

class DefaultRingtoneSetter implements MediaScannerConnection.OnScanCompletedListener {
    final RingtoneSaver saver;

    DefaultRingtoneSetter(RingtoneSaver saver) {
        this.saver = saver;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        try {
            RingtoneManager.setActualDefaultRingtoneUri(this.saver.context, this.saver.type, this.saver.uri);
        } catch (Throwable t) {
            Log.d("setdefault: ", "exception");
        }
    }
}
