package app.billing;

import billing.client.BillingClient;

import kotlin.jvm.internal.Intrinsics;

/**
 * Starts an "inapp" query whose reply goes to OwnedSkusQueryListener; does nothing while billingClient
 * is null.
 */
public final class OwnedSkusQueryTask implements Runnable {
    public final BillingManager manager;

    @Override
    public final void run() {
        /**
         * Query inventory asynchronously.
         */
        BillingManager billingManager = this.manager;
        Intrinsics.checkNotNullParameter(billingManager, "this$0");
        BillingClient billingClient = billingManager.billingClient;
        if (billingClient != null) {
            billingClient.queryPurchases("inapp", new OwnedSkusQueryListener(billingManager));
        }
    }

    public OwnedSkusQueryTask(BillingManager billingManager) {
        this.manager = billingManager;
    }
}
