/*
 * Opens an HTTP connection to an icon URL with ten-second connect and read timeouts. It returns
 * the body stream, which ImageRequestQueue decodes and closes.
 */
package images;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens an image's bytes over HTTP; any answer but 200 is an IOException.
 */
public class ImageSource {
    private static final int TIMEOUT_MS = 10000;

    public ImageSource(Context context) {
    }

    public InputStream open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        // getResponseCode sends the request and blocks until the status arrives or a timeout
        // throws.
        int status = connection.getResponseCode();
        if (status != HttpURLConnection.HTTP_OK) {
            // The connection is dropped here because no stream goes back to the caller to close.
            connection.disconnect();
            throw new IOException("HTTP " + status + " for " + url);
        }
        return connection.getInputStream();
    }
}
