package app.news.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cylanix.b2c.android.models.NewsFilerItem;

public final class ToggleItemClickListener implements View.OnClickListener {
    public final NewsFilerItem $item;
    public final NewsTagAdapter this$0;
    public final int $position;

    public ToggleItemClickListener(NewsFilerItem newsFilerItem, NewsTagAdapter newsTagAdapter, int i) {
        this.$item = newsFilerItem;
        this.this$0 = newsTagAdapter;
        this.$position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NewsFilerItem item = this.$item;
        RecyclerView.Adapter<?> this$0 = this.this$0;
        int i = this.$position;
        // Flips the selection in place and redraws only that row; the position is the index
        // captured when this listener was created.
        item.setSelected(!item.isSelected());
        this$0.notifyItemChanged(i);
    }
}
