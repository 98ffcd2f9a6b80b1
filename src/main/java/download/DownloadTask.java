/*
 * execute passes the app to doInBackground, which calls Downloader.download on a worker thread.
 * onPostExecute then calls the listener on the main thread with either onDownloadComplete or
 * onDownloadFailed.
 */
package download;

import android.os.AsyncTask;

import model.PromoApp;

import java.io.IOException;

/**
 * Fetches one app's icon off the main thread and reports the result on it.
 */
public class DownloadTask extends AsyncTask<PromoApp, Void, Boolean> {
    private final Downloader downloader;
    private final DownloadListener listener;
    /**
     * Set on the worker thread and read in onPostExecute, which AsyncTask runs after
     * doInBackground returns.
     */
    private PromoApp app;

    public DownloadTask(Downloader downloader, DownloadListener listener) {
        this.downloader = downloader;
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(PromoApp... apps) {
        app = apps[0];
        try {
            downloader.download(app);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean fetched) {
        if (fetched) {
            listener.onDownloadComplete(app);
        } else {
            listener.onDownloadFailed(app);
        }
    }
}
