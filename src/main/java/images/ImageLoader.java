package images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * Decodes an image and scales it to a square of the given size; null when the bytes are no image.
 */
public class ImageLoader {

    public ImageLoader(Context context) {
    }

    public Bitmap decode(InputStream in, int size) {
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, size, size, true);
    }
}
