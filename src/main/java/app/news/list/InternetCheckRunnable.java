package app.news.list;

import com.cylanix.b2c.android.R;

import app.base.response.SessionPresenter;

public final class InternetCheckRunnable implements Runnable {
    public final HitListAdapter this$0;

    public InternetCheckRunnable(HitListAdapter hitListAdapter) {
        this.this$0 = hitListAdapter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        HitListAdapter this$0 = this.this$0;
        if (((SessionPresenter) this$0.activity.presenter).isNetworkAvailable()) {
            // loading is raised only when a request is actually made; without network it stays
            // unchanged and a message is shown instead.
            this$0.loading = true;
            this$0.listener.onLoadMore();
            return;
        }
        this$0.activity.showErrorResource(R.string.internet_connection_failed);
    }
}
