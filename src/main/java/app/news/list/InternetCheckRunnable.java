/*
 * Asks for more hit-list items when the network is up, marking the adapter as loading first;
 * otherwise it shows a connection error.
 */
package app.news.list;

import com.cylanix.b2c.android.R;

import app.base.response.SessionPresenter;

public final class InternetCheckRunnable implements Runnable {
    public final HitListAdapter adapter;

    public InternetCheckRunnable(HitListAdapter hitListAdapter) {
        this.adapter = hitListAdapter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        HitListAdapter adapter = this.adapter;
        if (((SessionPresenter) adapter.activity.presenter).isNetworkAvailable()) {
            // Set before the callback, so the adapter already counts as loading while onLoadMore
            // runs.
            adapter.loading = true;
            adapter.listener.onLoadMore();
            return;
        }
        adapter.activity.showErrorResource(R.string.internet_connection_failed);
    }
}
