/*
 * Turns a row click into a HitListener call, passing the Hit found at the clicked position in the
 * adapter's current hits list.
 */
package app.news.list;

import android.view.View;

import app.callbacks.ItemClickListener;

public final class ItemClickRelay implements ItemClickListener {

    public final HitListAdapter adapter;

    @Override
    public void onItemClick(int position, View view) {
        HitListAdapter hitListAdapter = adapter;
        hitListAdapter.listener.onHitClick(hitListAdapter.hits.get(position));
    }

    public ItemClickRelay(HitListAdapter hitListAdapter) {
        this.adapter = hitListAdapter;
    }
}
