package media;

import android.content.Context;

import com.android.mogli.engagement.ItemLocker;
import com.solrebex.apphub.engagement.UnlockCallback;
import com.solrebex.apphub.engagement.UnlockDialog;

import recycler.BaseRecyclerAdapter;

/**
 * Handles a tap on a locked item: the unlock dialog unlocks every item up to it and redraws the
 * list.
 */
public class RingtoneDownloadManager implements UnlockCallback {
    private final Context context;
    private final BaseRecyclerAdapter adapter;
    private int pendingPosition;

    public RingtoneDownloadManager(Context context, BaseRecyclerAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    public void handleClick(int position, ButtonItem item, boolean locked) {
        if (locked) {
            pendingPosition = position;
            UnlockDialog.showUnlockDialog(context, item.getDrawableId(), this);
        }
    }

    @Override
    public void onUnlocked() {
        ItemLocker.unlockItems(context, pendingPosition + 1);
        adapter.refresh();
    }
}
