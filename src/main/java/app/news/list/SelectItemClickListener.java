/*
 * Flips a tag item's selected flag and asks the adapter to rebind that row; no other listener is
 * told.
 */
package app.news.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cylanix.b2c.android.models.NewsFilerItem;

public final class SelectItemClickListener implements View.OnClickListener {
    public final NewsFilerItem item;
    public final NewsTagAdapter adapter;
    public final int position;

    public SelectItemClickListener(NewsFilerItem newsFilerItem, NewsTagAdapter newsTagAdapter, int position) {
        this.item = newsFilerItem;
        this.adapter = newsTagAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NewsFilerItem item = this.item;
        RecyclerView.Adapter<?> adapter = this.adapter;
        // position was captured at construction, not read from a holder, so it is only correct
        // while the row stays at that index.
        int position = this.position;
        item.setSelected(!item.isSelected());
        adapter.notifyItemChanged(position);
    }
}
