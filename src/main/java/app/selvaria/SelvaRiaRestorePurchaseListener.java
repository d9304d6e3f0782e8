package app.selvaria;

import android.view.View;

import com.cylanix.b2c.android.main.base.BaseFragment;
import com.cylanix.b2c.android.main.selvaRia.SelvaRiaFragment;

import app.billing.BillingManager;

public final class SelvaRiaRestorePurchaseListener implements View.OnClickListener {
    public final SelvaRiaFragment fragment;

    public SelvaRiaRestorePurchaseListener(SelvaRiaFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        BaseFragment baseFragment = fragment;
        BillingManager billingManager = baseFragment.billingManager;
        // With no billing manager on the fragment the click is silently ignored; otherwise it
        // restores the owned purchase, which starts its purchase flow again.
        if (billingManager != null) {
            billingManager.queryOwnedSkus();
        }
    }
}
