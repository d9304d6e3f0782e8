/*
 * Click handler bound to one NewsFragment, which hands each click to the billing manager the
 * fragment inherits from BaseFragment.
 */
package app.news.filter;

import android.view.View;

import com.cylanix.b2c.android.main.base.BaseFragment;
import com.cylanix.b2c.android.main.news.NewsFragment;

import app.billing.BillingManager;

/**
 * Starts billing from the news screen. When billingManager is null, the click does nothing.
 */
public final class NewsResetPurchaseClickListener implements View.OnClickListener {
    public final NewsFragment fragment;

    public NewsResetPurchaseClickListener(NewsFragment newsFragment) {
        this.fragment = newsFragment;
    }

    @Override
    public final void onClick(View view) {
        BaseFragment baseFragment = this.fragment;
        // Read on every click, not captured in the constructor, so a manager assigned to the
        // fragment later is still used.
        BillingManager billingManager = baseFragment.billingManager;
        if (billingManager != null) {
            billingManager.queryOwnedSkus();
        }
    }
}
