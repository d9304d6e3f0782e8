package app.news.list;

public final class FilterListenerBridge implements FilterAdapter.FilterViewHolder.OnFilterClickListener {
    public final FilterAdapter this$0;

    public FilterListenerBridge(FilterAdapter filterAdapter) {
        this.this$0 = filterAdapter;
    }

    @Override // FilterAdapter.FilterViewHolder.OnFilterClickListener
    public final void onFilterClick(int i, boolean remove) {
        FilterAdapter filterAdapter = this.this$0;
        // i is an adapter position the click listeners already checked against -1; it indexes
        // items directly.
        filterAdapter.listener.onFilterToggled(filterAdapter.items.get(i), remove);
    }
}
