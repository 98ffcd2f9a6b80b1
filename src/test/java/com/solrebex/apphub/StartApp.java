/*
 * Builds SoundboardActivity through its full lifecycle, prints its title and one line per grid
 * sound, then draws the window to a PNG. If the most recently shown dialog is still open, it is
 * printed as the consent form and drawn to a second PNG. The private save helper does all the
 * drawing for both images.
 */
package com.solrebex.apphub;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solrebex.apphub.soundboard.SoundboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app's launcher under Robolectric, prints what it shows and saves screenshots under
 * target/. Run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        SoundboardActivity activity = Robolectric.buildActivity(SoundboardActivity.class).setup().get();
        System.out.println("Screen: " + activity.getTitle());
        RecyclerView grid = activity.findViewById(R.id.gridView);
        // findViewHolderForAdapterPosition gives a holder only for laid-out positions, so this
        // loop relies on setup having laid out every item.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View item = grid.findViewHolderForAdapterPosition(i).itemView;
            // A sound counts as locked only when its lockedView overlay is VISIBLE, so INVISIBLE
            // and GONE both print as unlocked.
            boolean locked = item.findViewById(R.id.lockedView).getVisibility() == View.VISIBLE;
            System.out.println("  sound " + (i + 1) + ": " + ((TextView) item.findViewById(R.id.description)).getText()
                    + (locked ? " (locked)" : ""));
        }
        // The decor view covers the whole window, not just the grid.
        save(activity.getWindow().getDecorView(), "target/start-soundboard.png");
        // ShadowDialog remembers the last dialog that was shown, even after it is dismissed, so
        // the isShowing check skips one that is already closed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("On top: the consent form");
            save(dialog.getWindow().getDecorView(), "target/start-consent.png");
        }
        System.out.println("Screenshots: target/start-soundboard.png, target/start-consent.png");
    }

    private static void save(View view, String path) throws Exception {
        // Draws the view at its current laid-out size into an ARGB_8888 bitmap, and a view with
        // zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(path))) {
            // PNG is lossless, so the quality of 100 is ignored, and try-with-resources closes the
            // stream even if compress fails.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
