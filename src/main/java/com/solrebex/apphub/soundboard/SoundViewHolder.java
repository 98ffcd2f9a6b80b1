/*
 * Holds one sound row's views, found once by id when the row is created, so SoundAdapter can bind
 * them without searching the view tree again; it also keeps the adapter that created it.
 */
package com.solrebex.apphub.soundboard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrebex.apphub.R;

class SoundViewHolder extends RecyclerView.ViewHolder {
    final SoundAdapter adapter;
    ImageView itemImage, lockedImage;
    TextView descriptionText;

    SoundViewHolder(SoundAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        itemImage = itemView.findViewById(R.id.itemView);
        lockedImage = itemView.findViewById(R.id.lockedView);
        descriptionText = itemView.findViewById(R.id.description);
    }
}
