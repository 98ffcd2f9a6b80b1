package images;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;

/**
 * Runs image requests one at a time: each opens the source and decodes what it gives.
 */
public class ImageRequestQueue {
    private final ImageSource source;
    private final ImageLoader loader;

    public ImageRequestQueue(ImageSource source, ImageLoader loader) {
        this.source = source;
        this.loader = loader;
    }

    public synchronized Bitmap fetch(String url, int size) throws IOException {
        try (InputStream in = source.open(url)) {
            return loader.decode(in, size);
        }
    }
}
