/*
 * Subclasses create the view holders and fill rows in the four-argument onBindViewHolder. This
 * class decides each row's lock and attaches its click listener. unlockedCount comes from the
 * constructor and is read again from ItemLocker's stored count by refresh, for example after
 * RingtoneDownloadManager unlocks items.
 */
package recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.mogli.engagement.ItemLocker;

import listeners.ItemClickListener;

import java.util.List;

/**
 * Binds a list whose first unlockedCount items are unlocked. A row click goes to
 * itemClickListener with the item and whether it is locked.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter {
    private final Context context;
    private final List<?> items;
    private int unlockedCount;
    /**
     * Public so RowClickListener can reach it at tap time.
     */
    public final ItemClickListener itemClickListener;

    public BaseRecyclerAdapter(Context context, List<?> items, ItemClickListener itemClickListener, int unlockedCount) {
        this.context = context;
        this.items = items;
        this.itemClickListener = itemClickListener;
        this.unlockedCount = unlockedCount;
    }

    protected View inflate(int layout, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layout, parent, false);
    }

    public boolean isLocked(int position) {
        // Positions count from zero: with unlockedCount 4, positions 0 to 3 are open and 4 onward
        // are locked. A count of 0 locks every row.
        return position >= unlockedCount;
    }

    /**
     * Reads the unlocked count again and redraws every row.
     */
    public void refresh() {
        unlockedCount = ItemLocker.getUnlockedCount(context);
        // Rebinding every row is needed because each row's listener stores the lock state from its
        // last bind.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        boolean locked = isLocked(position);
        // A new listener each bind captures the position, item and lock as they are now. A tap
        // reports these until the row is bound again.
        holder.itemView.setOnClickListener(new RowClickListener(this, position, item, locked));
        onBindViewHolder(holder, position, item, locked);
    }

    protected abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item, boolean locked);
}
