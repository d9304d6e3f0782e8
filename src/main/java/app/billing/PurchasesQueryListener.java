package app.billing;

import android.util.Log;

import billing.client.BillingClient;
import billing.client.BillingResult;
import billing.client.PurchasesResponseListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Listener to the response of query inventory for in-app purchases; also collects subscription purchases.
 */
public final class PurchasesQueryListener implements PurchasesResponseListener {
    public final BillingManager manager;

    @Override
    public final void onPurchasesResponse(BillingResult result, List purchases) {
        BillingManager billingManager = this.manager;
        Intrinsics.checkNotNullParameter(billingManager, "this$0");
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(purchases, "purchases");
        // The collector appends the results of a successful "subs" query into the purchases list
        // received here, and the list is handled once that reply is in.
        if (billingManager.areSubscriptionsSupported()) {
            BillingClient billingClient = billingManager.billingClient;
            if (billingClient != null) {
                billingClient.queryPurchases("subs", new SubsPurchaseCollector(purchases, () -> handle(result, purchases)));
                return;
            }
        }
        handle(result, purchases);
    }

    private void handle(BillingResult result, List purchases) {
        BillingManager billingManager = this.manager;
        // The client is checked again because it may be null by now; on bail-out the stored
        // purchases stay untouched.
        if (billingManager.billingClient == null || result.responseCode != 0) {
            Log.w("BillingManager", Intrinsics.stringPlus("Billing client was null or result code (", Integer.valueOf(result.responseCode)).concat(") was bad - quitting"));
            return;
        }
        Log.d("BillingManager", "Query inventory was successful.");
        // Cleared first, so onPurchasesUpdated always sees an empty purchases collection on the
        // manager.
        billingManager.purchases.clear();
        billingManager.onPurchasesUpdated(result, purchases);
    }

    public PurchasesQueryListener(BillingManager billingManager) {
        this.manager = billingManager;
    }
}
