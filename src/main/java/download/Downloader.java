package download;

import android.content.Context;
import android.graphics.Bitmap;

import images.ImageCache;
import images.ImageRequestQueue;

import model.PromoApp;

import java.io.IOException;

/**
 * Gives an app its icon at its icon size, from the cache or else fetched through the queue.
 */
public class Downloader {
    private final ImageRequestQueue requestQueue;
    private final ImageCache cache;

    public Downloader(Context context, ImageRequestQueue requestQueue, ImageCache cache) {
        this.requestQueue = requestQueue;
        this.cache = cache;
    }

    public void download(PromoApp app) throws IOException {
        String key = app.getIconUrl() + "@" + app.getIconSize();
        Bitmap icon = cache.get(key);
        if (icon == null) {
            icon = requestQueue.fetch(app.getIconUrl(), app.getIconSize());
            if (icon != null) {
                cache.put(key, icon);
            }
        }
        app.setIcon(icon);
    }
}
