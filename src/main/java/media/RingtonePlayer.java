package media;

import android.content.Context;
import android.media.MediaPlayer;

public class RingtonePlayer {

    /**
     * Starts the item's sound and returns its player, which the caller stops later.
     */
    public static MediaPlayer play(Context context, ButtonItem item) {
        MediaPlayer player = MediaPlayer.create(context, item.getId());
        player.start();
        return player;
    }

    /**
     * Stops and frees the player; null, for nothing played yet, is passed over.
     */
    public static void stop(MediaPlayer player) {
        if (player != null) {
            player.release();
        }
    }
}
