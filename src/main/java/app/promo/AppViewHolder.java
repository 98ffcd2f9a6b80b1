/*
 * Holds one grid cell for AppAdapter: the icon view, the adapter position it was last bound to,
 * and helpers to set the bitmap and to show or hide the cell.
 */
package app.promo;

import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.solrebex.apphub.R;

class AppViewHolder extends RecyclerView.ViewHolder {
    private int position;
    ImageView icon;

    private View itemView;

    final AppAdapter adapter;

    AppViewHolder(AppAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.itemView = itemView;
        icon = itemView.findViewById(R.id.imageButton);
        // AppAdapter.onClick finds the holder through this tag.
        icon.setTag(this);
        // Cells stay hidden until a bind supplies an icon.
        setVisible(false);
    }

    public void setBoundPosition(int position) {
        this.position = position;
    }

    public int getBoundPosition() {
        return position;
    }

    public void setVisible(boolean visible) {
        itemView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setIcon(Bitmap bitmap) {
        icon.setImageBitmap(bitmap);
    }
}
