/*
 * Forwards any tap on this control to the article activity's showRegistration method. The clicked
 * view is ignored and nothing else runs.
 */
package app.news.detail;

import android.view.View;

import com.cylanix.b2c.android.main.newsDetail.NewsDetailActivity;

public final class RetryClickListener implements View.OnClickListener {
    public final NewsDetailActivity activity;

    public RetryClickListener(NewsDetailActivity newsDetailActivity) {
        this.activity = newsDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        NewsDetailActivity newsDetailActivity = this.activity;
        newsDetailActivity.showRegistration();
    }
}
