package app.news.list;

import android.view.View;

import app.callbacks.ItemClickListener;
import app.bravelio.dao.BraveLio;
import app.util.ApiHelper;

/**
 * Passes the clicked entry, parsed as a hit, to the adapter's listener.
 */
public final class NewsClickHandler implements ItemClickListener {

    public final NewsAdapter adapter;

    public NewsClickHandler(NewsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(int position, View view) {
        // position indexes the current list directly and must be in range, or get() throws.
        BraveLio news = adapter.getCurrentList().get(position);
        adapter.listener.onHitSelected(ApiHelper.parseHit(news.json));
    }

}
