/*
 * Shows a grid of promo app icons when the cp_enable resource is true. Construction loads the app
 * list and reads the spacing, columns, cut, shuffle and row limit from resources. It then waits
 * for the first global layout, when the view's size is known, to compute the icon size and build a
 * RecyclerView with a GridLayoutManager and an AppAdapter. The adapter reports clicks back here,
 * where they are tracked and passed to the listener from setCrossPromoteListener. The view is
 * hidden when promo support is unavailable or setup throws.
 */
package app.promo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import java.util.Collections;
import java.util.List;

import clicks.PromoClickListener;

import com.solrebex.apphub.R;

import crosspromo.CrossPromoListener;

import download.Downloader;

import images.ImageCache;
import images.ImageLoader;
import images.ImageRequestQueue;
import images.ImageSource;

import helpers.PromoSupport;
import promo.PromoTracker;

import loading.PromoLoader;

import model.PromoApp;

public class CrossPromoView extends LinearLayout implements ViewTreeObserver.OnGlobalLayoutListener, CrossPromoListener, PromoClickListener {

    protected int spacing, columns, itemSize;
    protected boolean shuffle = true;
    protected boolean cut = true;
    protected int restrictRows = 0;
    private CrossPromoListener crossPromoListener;
    private List<PromoApp> apps;

    public CrossPromoView(Context context) {
        super(context);
        init();
    }

    private void shuffleApps() {
        if (shuffle) {
            Collections.shuffle(apps);
        }
    }

    private void init() {
        // When the flag is false, nothing is loaded and no layout listener is added, so the view
        // stays empty.
        if (getContext().getResources().getBoolean(R.bool.cp_enable)) {
            setGravity(Gravity.CENTER_HORIZONTAL);
            setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            apps = PromoLoader.load(getContext());

            readAttributes();

            // Setup needs the measured size, so it runs on the first global layout.
            getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    private void setupRecycler() {
        if (PromoSupport.isAvailable(getContext())) {
            // A computed size of 0 falls back to 48.
            int size = (itemSize == 0?48:itemSize);
            RecyclerView mRecycler = new RecyclerView(getContext());
            ImageLoader imageLoader = new ImageLoader(getContext());
            ImageCache imageCache = new ImageCache();
            ImageRequestQueue imageRequestQueue = new ImageRequestQueue(new ImageSource(getContext()), imageLoader);
            Downloader downloader = new Downloader(getContext(), imageRequestQueue, imageCache);

            AppAdapter mAdapter = new AppAdapter(getContext());
            mAdapter.setDownloader(downloader);
            mAdapter.setApps(apps);
            mAdapter.setColumnCount(columns);
            mAdapter.setCrossPromoListener(this);
            mAdapter.setClickListener(this);
            mAdapter.setLimited(cut);
            mAdapter.setLimit(restrictRows);
            mAdapter.setIconSize(size);
            mAdapter.fillPending();

            // A single row has nothing to scroll, so the overscroll effect is turned off.
            if (restrictRows == 1) {
                mRecycler.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }
            mRecycler.setLayoutManager(new GridLayoutManager(getContext(), columns));
            mRecycler.addItemDecoration(new SpacingDecoration(this, spacing));
            mRecycler.setAdapter(mAdapter);
            addView(mRecycler);

            // Refreshes after attaching so that apps already added by cached icons during
            // fillPending are shown.
            mAdapter.notifyDataSetChanged();
        } else {
            setVisibility(View.GONE);
        }
    }

    private void readAttributes() {
        Resources res = getContext().getResources();
        spacing = res.getInteger(R.integer.cp_spacing);
        columns = res.getInteger(R.integer.cp_columns);
        cut = res.getBoolean(R.bool.cp_cut);
        shuffle = res.getBoolean(R.bool.cp_shuffle);
        restrictRows = res.getInteger(R.integer.cp_restrict_rows);
    }

    /**
     * Takes the smaller of two values, where a margin is spacing + 5: the per-column width minus
     * one margin per column, and the height minus one margin. Example: width 400, 4 columns and
     * spacing 5 give 100 - 40 = 60 against height 200 - 10 = 190, so the result is 60.
     */
    protected int computeItemSize() {
        return Math.min(getMeasuredWidth()/columns - columns*(spacing + 5), getMeasuredHeight() - (spacing + 5));
    }

    @Override
    public void onPromoClicked(PromoApp app) {
        PromoTracker.trackClick(getContext(), app.getAppId());
        if (crossPromoListener != null) {
            crossPromoListener.onAppClicked(app);
        }
    }

    @Override
    public void onAppsLoaded() {

    }

    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout() {
        // Removes itself first so the setup runs once; API 16 renamed the removal method.
        if (Build.VERSION.SDK_INT >= 16)
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
        else
            getViewTreeObserver().removeGlobalOnLayoutListener(this);
        itemSize = computeItemSize();
        try {
            shuffleApps();
            setupRecycler();
        } catch (Exception e) {
            setVisibility(GONE);
        }
    }

    @Override
    public void onAppClicked(PromoApp promoApp) {

    }

    public void setCrossPromoteListener(CrossPromoListener listener) {
        crossPromoListener = listener;
    }
}
