/*
 * Forwards a click on the add-filter footer's button to the shared filter-click callback as a
 * non-removing click. It uses the holder's adapter position at the moment of the click.
 */
package app.news.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class AddFilterClickListener implements View.OnClickListener {
    public final FilterAdapter.AddFilterViewHolder holder;
    public final FilterAdapter.FilterViewHolder.OnFilterClickListener listener;

    public AddFilterClickListener(FilterAdapter.AddFilterViewHolder addFilterViewHolder, FilterAdapter.FilterViewHolder.OnFilterClickListener onFilterClickListener) {
        this.holder = addFilterViewHolder;
        this.listener = onFilterClickListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RecyclerView.ViewHolder holder = this.holder;
        FilterAdapter.FilterViewHolder.OnFilterClickListener listener = this.listener;
        // Drops clicks while the holder has no adapter position, such as when its row is being
        // removed. Forwarding -1 would make the bridge index the item list out of range.
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            listener.onFilterClick(holder.getAdapterPosition(), false);
        }
    }
}
