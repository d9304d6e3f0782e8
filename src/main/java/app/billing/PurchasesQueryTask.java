package app.billing;

import billing.client.BillingClient;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs an "inapp" query but routes the reply to PurchasesQueryListener, which replaces the manager's
 * stored purchases; no-op without a client.
 */
public final class PurchasesQueryTask implements Runnable {
    public final BillingManager manager;

    @Override
    public final void run() {
        /**
         * Query in-app purchases and hand the result to the inventory listener.
         */
        BillingManager billingManager = this.manager;
        Intrinsics.checkNotNullParameter(billingManager, "this$0");
        BillingClient billingClient = billingManager.billingClient;
        if (billingClient != null) {
            billingClient.queryPurchases("inapp", new PurchasesQueryListener(billingManager));
        }
    }

    public PurchasesQueryTask(BillingManager billingManager) {
        this.manager = billingManager;
    }
}
