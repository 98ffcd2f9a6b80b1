/*
 * Binds the sound list to rows that show a title, a thumbnail and a save button, with locked rows
 * showing a lock image instead. The save button's listener either opens the action dialog for
 * unlocked items or reports locked ones to the item listener. The dialog wires five buttons to
 * separate listeners that share this adapter's context and store, and each of them dismisses the
 * same dialog.
 */
package com.solrebex.apphub.ringtone;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.solrebex.apphub.R;

import app.sounds.RingtoneSaver;
import recycler.BaseRecyclerAdapter;
import media.ButtonItem;
import listeners.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Ringtone Adapter class
 */
public class RingtoneAdapter extends BaseRecyclerAdapter {

    /**
     * Replaced in the constructor by the list it is given, and used for the item count.
     */
    private List<ButtonItem> ringtones = new ArrayList<>();
    /**
     * Component context.
     */
    Context context;
    /**
     * Flag for showing title.
     */
    private boolean showTitle;
    /**
     * Ringtone store manager.
     */
    RingtoneSaver ringtoneStore;

    /**
     * unlockedCount is passed straight to the base adapter; the first unlockedCount items are
     * unlocked.
     */
    public RingtoneAdapter(final Context context, final List<ButtonItem> buttons,
                           final ItemClickListener<ButtonItem> itemClickListener,
                           final boolean showTitle,
                           final int unlockedCount) {
        // The base adapter keeps the listener, which PlayOrDownloadListener later calls for locked
        // rows.
        super(context, buttons, itemClickListener, unlockedCount);
        this.context = context;
        this.ringtones = buttons;
        this.showTitle = showTitle;
        // One saver per adapter, reached by the dialog listeners through this field.
        ringtoneStore = new RingtoneSaver(context);
    }

    /**
     * Shows the menu to download or set a ringtone.
     *
     * @param soundId the sound's raw resource id.
     */
    final void showDownloadMenu(final int soundId) {
        // A new dialog is built on each call, so the context must be able to host a dialog, such
        // as an activity.
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.ringtone_menu_dialog);
        dialog.setTitle(context.getResources().getString(R.string.downloadorset));

        final Button shareBtn = dialog.findViewById(R.id.share_btn);
        // The share button takes no sound id; the other four receive soundId, and all of them get
        // the same dialog so each can close it.
        shareBtn.setOnClickListener(new ShareClickListener(this, dialog));
        final Button downloadBtn = dialog.findViewById(R.id.download_btn);
        downloadBtn.setOnClickListener(new DownloadClickListener(this, soundId, dialog));
        final Button ringtoneBtn = dialog.findViewById(R.id.ringetone_btn);
        ringtoneBtn.setOnClickListener(new RingtoneSetListener(this, soundId, dialog));
        final Button alarmBtn = dialog.findViewById(R.id.alarm_btn);
        alarmBtn.setOnClickListener(new AlarmSetListener(this, soundId, dialog));
        final Button notificationBtn = dialog.findViewById(R.id.notification_btn);
        notificationBtn.setOnClickListener(new NotificationSetListener(this, soundId, dialog));

        dialog.show();
    }

    /**
     * Load drawable.
     *
     * @return the drawable.
     */
    @SuppressWarnings("deprecation")
    private Drawable loadDrawable(final int drawableId) {
        // Uses the deprecated resources call without a theme, hence the suppressed warning.
        return context.getResources().getDrawable(drawableId);
    }

    /**
     * Create the view holder.
     *
     * @param parent   the parent view.
     * @param viewType the view type.
     * @return the view holder.
     */
    public RingtoneViewHolder newViewHolder(final ViewGroup parent, int viewType) {
        // Rows come from ringtone_sound_item, whose view ids RingtoneViewHolder looks up.
        final View view = inflate(R.layout.ringtone_sound_item, parent);
        return new RingtoneViewHolder(this, view);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return ringtones != null ? ringtones.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return newViewHolder(parent, viewType);
    }

    @Override
    protected void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position,
                                    final Object item,
                                    final boolean locked) {
        // The casts hold because onCreateViewHolder only creates RingtoneViewHolder rows and the
        // items come from the ButtonItem list.
        bindViewHolder((RingtoneViewHolder) holder, position, (ButtonItem) item, locked);
    }

    /**
     * Bind the view holder.
     *
     * @param holder   view holder.
     * @param position item position.
     * @param button   ringtone.
     */
    protected void bindViewHolder(final RingtoneViewHolder holder, final int position, final ButtonItem button, final boolean locked) {

        // With showTitle off, this text stays set but the view is hidden below.
        holder.titleView.setText(button.getTitle());

        if (locked) {
            holder.saveButton.setBackgroundResource(R.drawable.locked);
        } else {
            holder.saveButton.setBackgroundResource(R.drawable.download);
        }
        // A new listener is attached on each bind, so a recycled row picks up this item's locked
        // state and position.
        holder.saveButton.setOnClickListener(new PlayOrDownloadListener(this, locked, button, position));

        if (showTitle) {
            String title = button.getTitle();
            if (title == null) {
                // A missing title falls back to the item number; for example, number 7 shows "7".
                title = String.valueOf(button.getNumber());
            }
            holder.titleView.setText(title);
            holder.titleView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the space the title takes in the layout.
            holder.titleView.setVisibility(View.INVISIBLE);
        }

        StateListDrawable states = new StateListDrawable();
        // The pressed state goes first because a StateListDrawable uses the first matching entry,
        // and the empty set matches every state.
        states.addState(new int[]{android.R.attr.state_pressed},
                loadDrawable(button.getPressedDrawableId()));
        states.addState(new int[]{}, loadDrawable(button.getDrawableId()));

        if (locked) {
            // Locked rows show the lock image, and the state list built above goes unused.
            holder.thumbnail.setImageResource(R.drawable.locked);
        } else {
            holder.thumbnail.setImageDrawable(states);
        }
    }
}
