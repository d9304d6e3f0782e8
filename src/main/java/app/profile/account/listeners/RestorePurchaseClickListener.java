/*
 * Asks the fragment's billing manager to query the SKUs the user owns when the row is clicked.
 */
package app.profile.account.listeners;

import android.view.View;

import app.billing.BillingManager;

import com.cylanix.b2c.android.main.profile.account.AccountFragment;

import kotlin.jvm.internal.Intrinsics;

public final class RestorePurchaseClickListener implements View.OnClickListener {
    public final AccountFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AccountFragment instance = this.fragment;
        Intrinsics.checkNotNullParameter(instance, "this$0");
        BillingManager billingManager = instance.billingManager;
        // If the fragment has no billing manager yet, the click does nothing.
        if (billingManager != null) {
            billingManager.queryOwnedSkus();
        }
    }

    public RestorePurchaseClickListener(AccountFragment fragment) {
        this.fragment = fragment;
    }
}
