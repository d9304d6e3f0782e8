package app.news.detail;

import android.view.View;

import com.cylanix.b2c.android.main.newsDetail.NewsDetailActivity;

/**
 * The click reloads the article, the same action as RetryClickListener.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final NewsDetailActivity activity;

    public ShareClickListener(NewsDetailActivity newsDetailActivity) {
        this.activity = newsDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        NewsDetailActivity newsDetailActivity = this.activity;
        newsDetailActivity.showRegistration();
    }
}
