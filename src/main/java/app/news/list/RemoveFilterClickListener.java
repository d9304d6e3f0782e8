package app.news.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RemoveFilterClickListener implements View.OnClickListener {
    public final FilterAdapter.SelectedFilterViewHolder this$0;
    public final FilterAdapter.FilterViewHolder.OnFilterClickListener $listener;

    public RemoveFilterClickListener(FilterAdapter.SelectedFilterViewHolder selectedFilterViewHolder, FilterAdapter.FilterViewHolder.OnFilterClickListener onFilterClickListener) {
        this.this$0 = selectedFilterViewHolder;
        this.$listener = onFilterClickListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RecyclerView.ViewHolder this$0 = this.this$0;
        FilterAdapter.FilterViewHolder.OnFilterClickListener listener = this.$listener;
        // -1 is RecyclerView.NO_POSITION: the holder has no current adapter position, for example
        // while its item is being removed, so the click is dropped.
        if (this$0.getAdapterPosition() != -1) {
            // true asks for this filter to be removed.
            listener.onFilterClick(this$0.getAdapterPosition(), true);
        }
    }
}
