/*
 * Click handler bound to one NewsDetailActivity, which hands each click to the billing manager the
 * activity inherits from BaseActivity.
 */
package app.news.detail;

import android.view.View;

import com.cylanix.b2c.android.main.newsDetail.NewsDetailActivity;

import app.base.response.BaseActivity;
import app.billing.BillingManager;

/**
 * Starts billing from the article. When billingManager is null, the click does nothing.
 */
public final class ResetPurchaseClickListener implements View.OnClickListener {
    public final NewsDetailActivity activity;

    public ResetPurchaseClickListener(NewsDetailActivity newsDetailActivity) {
        this.activity = newsDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity baseActivity = this.activity;
        // Read on every click, not stored here, so a manager assigned after construction is still
        // picked up.
        BillingManager billingManager = baseActivity.billingManager;
        if (billingManager != null) {
            billingManager.queryOwnedSkus();
        }
    }
}
