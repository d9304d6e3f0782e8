package app.news.list;

public final class FilterListenerBridge implements FilterAdapter.FilterViewHolder.OnFilterClickListener {
    public final FilterAdapter adapter;

    public FilterListenerBridge(FilterAdapter filterAdapter) {
        this.adapter = filterAdapter;
    }

    @Override // FilterAdapter.FilterViewHolder.OnFilterClickListener
    public final void onFilterClick(int position, boolean remove) {
        FilterAdapter filterAdapter = this.adapter;
        // position is an adapter position the click listeners already checked against -1; it indexes
        // items directly.
        filterAdapter.listener.onFilterToggled(filterAdapter.items.get(position), remove);
    }
}
