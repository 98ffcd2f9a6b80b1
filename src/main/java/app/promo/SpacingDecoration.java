package app.promo;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Every item gets spacing on its left, right and bottom sides. Top spacing is added only where
 * the item is the first of the list (adapter position 0), and elsewhere it is 0.
 */
class SpacingDecoration extends RecyclerView.ItemDecoration {

    final CrossPromoView crossPromoView;
    private int spacing;

    SpacingDecoration(CrossPromoView crossPromoView, int spacing) {
        super();
        this.crossPromoView = crossPromoView;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;

        if(parent.getChildAdapterPosition(view) == 0) {
            outRect.top = spacing;
        } else {
            outRect.top = 0;
        }
    }
}
