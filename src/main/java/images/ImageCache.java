package images;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Icons already loaded, kept in memory for as long as the app runs.
 */
public class ImageCache {
    private static final LruCache<String, Bitmap> ICONS = new LruCache<>(64);

    public Bitmap get(String key) {
        return ICONS.get(key);
    }

    public void put(String key, Bitmap bitmap) {
        ICONS.put(key, bitmap);
    }
}
