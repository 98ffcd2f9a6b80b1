/*
 * Keeps one row's position, item and lock flag as they were bound, and on a tap hands them to the
 * adapter's itemClickListener.
 */
package recycler;

import android.view.View;

final class RowClickListener implements View.OnClickListener {

    final BaseRecyclerAdapter adapter;
    final int position;
    final Object item;
    final boolean locked;

    RowClickListener(BaseRecyclerAdapter adapter, int position, Object item, boolean locked) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
        this.locked = locked;
    }

    @Override
    public void onClick(View view) {
        // The listener is read from the adapter when the tap happens, not when the row was bound.
        adapter.itemClickListener.onItemClick(position, item, locked);
    }
}
