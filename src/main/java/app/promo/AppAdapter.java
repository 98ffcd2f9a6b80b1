/*
 * Feeds a RecyclerView grid of promo app icons that grows as icons arrive. setApps queues the
 * candidates and fillPending opens up to maxPending load slots. Each slot takes the next app,
 * which completes at once from a cached up-to-date icon or goes to a DownloadTask that reports
 * through onDownloadComplete or onDownloadFailed. A slot whose app failed or has no icon moves to
 * the next candidate while room remains. loadingCount counts open slots, and a completion that
 * leaves it at 0 triggers onAppsLoaded.
 */
package app.promo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import clicks.PromoClickListener;

import com.solrebex.apphub.R;

import crosspromo.CrossPromoListener;

import download.DownloadListener;
import download.DownloadTask;
import download.Downloader;

import loading.PromoPicker;

import model.PromoApp;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

class AppAdapter extends RecyclerView.Adapter implements View.OnClickListener, DownloadListener {
    /**
     * maxPending is the number of apps the grid aims to show, set by fillPending from
     * computeCount.
     */
    private int columnCount, maxPending, limit, iconSize;
    private Context context;
    private List<PromoApp> apps;
    private boolean limited;
    private Queue<PromoApp> pendingQueue = new LinkedList<>();
    private int loadingCount = 0;
    private CrossPromoListener crossPromoListener;
    private PromoClickListener clickListener;
    private Downloader downloader;

    AppAdapter(Context context) {
        this.context = context;
        apps = new LinkedList<>();
    }

    /**
     * True while candidates remain and fewer than maxPending apps are shown.
     */
    private boolean hasPendingCapacity() {
        return pendingQueue.size() > 0 && apps.size() < maxPending;
    }

    /**
     * Starts from the queue size, lets PromoPicker cut it to full rows of columnCount when limited
     * is set, then caps it at limit rows.
     */
    private int computeCount() {
        int size = pendingQueue.size();
        if (limited) {
            size = PromoPicker.cutToFullRows(pendingQueue.size(), columnCount);
        }
        // A limit of 0 means no row limit.
        return limit != 0 ? PromoPicker.limitRows(size, columnCount, limit) : size;
    }

    private void loadNextPending() {
        PromoApp nextApp = pendingQueue.poll();
        if (nextApp != null) {
            nextApp.setIconSize(iconSize);
            // The cached path calls onDownloadComplete directly, so the item is inserted before
            // this method returns.
            if (nextApp.hasIcon() && nextApp.isIconUpToDate()) {
                onDownloadComplete(nextApp);
            } else {
                // Otherwise the result arrives later through one of the two callbacks on this
                // adapter.
                new DownloadTask(downloader, this).execute(nextApp);
            }
        }
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public AppViewHolder createAppViewHolder(
            ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(context).inflate(
                R.layout.app_icon_layout, parent, false);
        rowView.setOnClickListener(this);
        return new AppViewHolder(this, rowView);
    }

    @Override
    public void onDownloadFailed(PromoApp promoApp) {
        apps.remove(promoApp);
        // With room left, the same slot moves on to the next app, so loadingCount stays the same;
        // otherwise the slot is closed.
        if (hasPendingCapacity()) {
            loadNextPending();
        } else {
            loadingCount--;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // The holder tags its icon with itself, so a click on a view without that tag is ignored.
        AppViewHolder holder = (AppViewHolder) view.getTag();
        if (holder != null && clickListener != null) {
            int position = holder.getBoundPosition();
            PromoApp app = apps.get(position);
            if (app != null) {
                clickListener.onPromoClicked(app);
            }
        }
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAppViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAppViewHolder((AppViewHolder)holder, position);
    }


    public void setDownloader(Downloader downloader) {
        this.downloader = downloader;
    }

    public void setCrossPromoListener(CrossPromoListener listener) {
        crossPromoListener = listener;
    }

    @Override
    public void onDownloadComplete(PromoApp promoApp) {
        // An app with an icon fills its slot and closes it; one without an icon hands the slot to
        // the next candidate when room remains.
        if (promoApp.hasIcon()) {
            apps.add(promoApp);
            notifyItemInserted(apps.size() - 1);
            loadingCount--;
        } else if (hasPendingCapacity()) {
            loadNextPending();
        }
        if (loadingCount == 0 && crossPromoListener != null) {
            crossPromoListener.onAppsLoaded();
        }
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public void bindAppViewHolder(final AppViewHolder holder,
                             final int position) {
        // Stored so onClick can map the clicked holder back to apps.
        holder.setBoundPosition(position);
        holder.icon.setOnClickListener(this);
        PromoApp app = apps.get(position);
        if (app != null && app.hasIcon() && app.getIcon() != null) {
            holder.setIcon(app.getIcon());
            holder.setVisible(true);
        } else {
            holder.setVisible(false);
        }
    }

    public void setApps(List<PromoApp> apps) {
        // The shown list starts empty until loads complete.
        pendingQueue = new LinkedList<>(apps);
        this.apps = new ArrayList<>(apps.size());
    }

    public void setClickListener(PromoClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setLimited(boolean limited) {
        this.limited = limited;
    }

    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }

    /**
     * Call this after setApps, setColumnCount, setLimited, setLimit and setIconSize, because it reads
     * all of them. loadingCount goes up before each load since a cached icon drops it again within
     * the same call.
     */
    public void fillPending() {
        this.maxPending = computeCount();
        for (int i=0; i < maxPending; i++) {
            loadingCount++;
            loadNextPending();
        }
    }
}
