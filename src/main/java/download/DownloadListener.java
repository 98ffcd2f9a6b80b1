package download;

import model.PromoApp;

public interface DownloadListener {

    /**
     * The fetch ended; the app has an icon unless what came was no image.
     */
    void onDownloadComplete(PromoApp promoApp);

    /**
     * The icon could not be fetched.
     */
    void onDownloadFailed(PromoApp promoApp);
}
