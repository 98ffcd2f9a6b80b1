/*
 * Keeps a row's thumbnail, save button and title views, looked up once when the row is inflated,
 * so RingtoneAdapter can rebind them on reuse without searching the layout again.
 */
package com.solrebex.apphub.ringtone;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrebex.apphub.R;

/**
 * View holder for the list.
 */
class RingtoneViewHolder extends RecyclerView.ViewHolder {
    final RingtoneAdapter adapter;

    ImageView thumbnail;
    ImageButton saveButton;
    TextView titleView;

    RingtoneViewHolder(final RingtoneAdapter adapter, final View view) {
        super(view);
        this.adapter = adapter;

        thumbnail = view.findViewById(R.id.itemView);
        saveButton = view.findViewById(R.id.save_btn);
        titleView = view.findViewById(R.id.titleTV);
    }
}
