/*
 * Gives every RecyclerView item zero offsets except the item at adapter position 0, which gets
 * spacing pixels on its left, so the other items sit with no gap between them.
 */
package app.ui.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams params = ((RecyclerView.LayoutParams) view.getLayoutParams());
        params.getViewLayoutPosition();
        outRect.set(0, 0, 0, 0);

        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left += this.spacing;
        }
    }

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }
}
