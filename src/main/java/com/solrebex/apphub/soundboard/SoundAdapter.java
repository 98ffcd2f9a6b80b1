/*
 * Adapts a list of ButtonItem sounds to RecyclerView rows, inflating one item layout per row and
 * binding each row's image, lock overlay and optional caption. The same list, listener and
 * unlocked count also go to the base adapter. The four-argument onBindViewHolder override casts
 * the holder and item and forwards them to bindSoundItem. Item ids are the positions themselves.
 */
package com.solrebex.apphub.soundboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.solrebex.apphub.R;

import recycler.BaseRecyclerAdapter;

import java.util.List;

import media.ButtonItem;
import media.RingtoneListener;

class SoundAdapter extends BaseRecyclerAdapter {
    private Context context;
    private List<ButtonItem> sounds;
    private boolean showDescriptions;

    public SoundAdapter(Activity context, List<ButtonItem> sounds, RingtoneListener listener, int unlockedCount, boolean showDescriptions) {
        super(context, sounds, listener, unlockedCount);
        this.context = context;
        this.sounds = sounds;
        this.showDescriptions = showDescriptions;
    }

    private Drawable loadDrawable(int res) {
        return context.getResources().getDrawable(res);
    }

    public SoundViewHolder createSoundViewHolder(ViewGroup parent, int viewType) {
        return new SoundViewHolder(this, inflate(R.layout.soundboard_sound_item, parent));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return sounds.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createSoundViewHolder(parent, viewType);
    }

    @Override
    protected void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object item, boolean isLocked) {
        bindSoundItem((SoundViewHolder) holder, position, (ButtonItem) item, isLocked);
    }

    protected void bindSoundItem(SoundViewHolder holder, int position, ButtonItem button, boolean isLocked) {
        // Lock state is read again by position through isLocked(position) rather than taken from
        // the passed flag.
        boolean locked = isLocked(position);
        // Exactly one of the two images is visible per row; INVISIBLE keeps each view's space, so
        // the cell size does not change with the lock state.
        holder.lockedImage.setVisibility(locked ? View.VISIBLE : View.INVISIBLE);
        holder.itemImage.setVisibility(locked ? View.INVISIBLE : View.VISIBLE);
        holder.itemImage.setImageResource(button.getDrawableId());
        if (showDescriptions) {
            String text = button.getTitle();
            // A missing title falls back to the button's number, e.g. an untitled button numbered
            // 7 shows "7".
            if (text == null) {
                text = String.valueOf(button.getNumber());
            }
            holder.descriptionText.setText(text);
            holder.descriptionText.setVisibility(View.VISIBLE);
        }
        else {
            holder.descriptionText.setVisibility(View.INVISIBLE);
        }
        // The pressed state is added first because StateListDrawable uses the first matching state
        // set, and the empty set matches every state. This selector replaces the plain image set
        // above.
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, loadDrawable(button.getPressedDrawableId()));
        drawable.addState(new int[]{}, loadDrawable(button.getDrawableId()));
        holder.itemImage.setImageDrawable(drawable);
    }
}
