/*
 * Robolectric tests of the promo dialog opened from the soundboard's share menu item. Before each
 * test, an HTTP server starts on the host and port of cp_icon_url and records each requested app
 * id in requested; it is stopped after each test. One test checks that only served icons reach the
 * grid and that a tap opens that app's store page and counts the click. A second checks that the
 * view hides without a network. A third traces the PromoPicker arithmetic.
 */
package app.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.solrebex.apphub.R;
import com.solrebex.apphub.soundboard.SoundboardActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashSet;
import java.util.Set;

import loading.PromoPicker;

@RunWith(RobolectricTestRunner.class)
public class PromoTest {
    /**
     * These ids get a 404, so they are requested but never shown.
     */
    private static final Set<String> MISSING = Set.of("com.example.promo.piano", "com.example.promo.radio");
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Written on the server's threads and read on the test thread, so every access locks on it.
     */
    private final Set<String> requested = new HashSet<>();
    private HttpServer server;

    /** Serves a placeholder icon for each app but the missing ones, on the cp_icon_url port. */
    @Before
    public void startIconServer() throws Exception {
        byte[] icon;
        // The drawable's bytes are read once and written in full by every 200 answer.
        try (InputStream in = app.getResources().openRawResource(R.drawable.button1)) {
            icon = in.readAllBytes();
        }
        // The id "x" only fills the format so the URL yields the host and port the app will call.
        Uri url = Uri.parse(app.getString(R.string.cp_icon_url, "x"));
        server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        server.createContext("/icons/", exchange -> {
            // Strips everything up to the last slash and a trailing .png, so a path ending in
            // /com.example.promo.piano.png gives com.example.promo.piano.
            String appId = exchange.getRequestURI().getPath().replaceAll(".*/|\\.png$", "");
            synchronized (requested) {
                requested.add(appId);
            }
            boolean served = !MISSING.contains(appId);
            // A length of -1 sends the 404 with no body. A 200 declares the exact icon length.
            exchange.sendResponseHeaders(served ? 200 : 404, served ? icon.length : -1);
            // Closing the body ends the exchange, for a 404 too.
            try (OutputStream out = exchange.getResponseBody()) {
                if (served) out.write(icon);
            }
        });
        server.start();
    }

    @After
    public void stopIconServer() {
        // A zero delay frees the port at once for the next test's server.
        server.stop(0);
    }

    @Test
    public void shareShowsTheServedIconsAndATapOpensThatAppsStorePage() throws Exception {
        SoundboardActivity activity = Robolectric.buildActivity(SoundboardActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.share);
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        CrossPromoView promo = (CrossPromoView) content.getChildAt(0);
        int served = 0;
        // Polls up to 500 rounds until all 7 ids were requested, the view has its grid and the
        // grid holds at least the served count. The child check comes first so the cast below
        // never runs on an empty view.
        for (int i = 0; i < 500 && (requested.size() < 7 || promo.getChildCount() == 0
                || ((RecyclerView) promo.getChildAt(0)).getAdapter().getItemCount() < served); i++) {
            // Idling runs posted main-thread work, such as each task's onPostExecute, so the grid
            // can fill.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            synchronized (requested) {
                // Recounts the served ids under the lock each round.
                served = (int) requested.stream().filter(id -> !MISSING.contains(id)).count();
            }
        }
        RecyclerView grid = (RecyclerView) promo.getChildAt(0);
        // Of 7 requests, the 2 missing ids fail, so 5 are served and the grid must hold exactly
        // those 5.
        assertEquals(7, requested.size());
        assertEquals(5, served);
        assertEquals(served, grid.getAdapter().getItemCount());

        // Tapping the first cell should start the store intent, captured as the next started
        // activity.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageButton).performClick();
        String store = shadowOf(app).getNextStartedActivity().getDataString();
        String appId = store.replace("market://details?id=", "");
        assertTrue(requested.contains(appId));
        assertFalse(MISSING.contains(appId));
        // PromoTracker.trackClick stores one tap under promo_clicks_ followed by the app id.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("promo_clicks_" + appId, 0));
    }

    @Test
    public void withoutANetworkThePromoViewHides() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, PromoSupport.isAvailable returns false.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SoundboardActivity activity = Robolectric.buildActivity(SoundboardActivity.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.share);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // The view is gone and the server saw no request at all.
        assertEquals(View.GONE, content.getChildAt(0).getVisibility());
        assertTrue(requested.isEmpty());
    }

    @Test
    public void rowsAreCutToFullRowsAndLimited() {
        // Worked values: 7 - 7 % 3 = 6, 6 stays 6, 2 - 2 = 0, min(6, 3 × 1) = 3 and min(4, 3 × 2)
        // = 4.
        assertEquals(6, PromoPicker.cutToFullRows(7, 3));
        assertEquals(6, PromoPicker.cutToFullRows(6, 3));
        assertEquals(0, PromoPicker.cutToFullRows(2, 3));
        assertEquals(3, PromoPicker.limitRows(6, 3, 1));
        assertEquals(4, PromoPicker.limitRows(4, 3, 2));
    }
}
