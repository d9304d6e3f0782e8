/*
 * Keeps the article activity. On each tap it starts SubscriptionActivity with an explicit intent
 * whose context is that activity, and the tapped view is unused.
 */
package app.news.detail;

import android.content.Intent;
import android.view.View;

import com.cylanix.b2c.android.main.newsDetail.NewsDetailActivity;
import com.cylanix.b2c.android.main.profile.account.subscription.SubscriptionActivity;

import app.base.response.BaseActivity;

/**
 * Opens the subscription screen from the article. It goes through startScreen, not a plain
 * startActivity.
 */
public final class SubscriptionClickListener implements View.OnClickListener {
    public final NewsDetailActivity activity;

    public SubscriptionClickListener(NewsDetailActivity newsDetailActivity) {
        this.activity = newsDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        // startScreen is called through the BaseActivity type, and the intent is sent without
        // extras or flags.
        BaseActivity baseActivity = this.activity;
        baseActivity.startScreen(new Intent(baseActivity, SubscriptionActivity.class));
    }
}
