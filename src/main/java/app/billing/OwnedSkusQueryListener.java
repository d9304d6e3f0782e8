package app.billing;

import com.android.billingclient.api.Purchase;

import app.util.ApiHelper;

import billing.client.BillingClient;
import billing.client.BillingResult;
import billing.client.PurchasesResponseListener;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Listener to the response of query inventory for in-app purchases.
 */
public final class OwnedSkusQueryListener implements PurchasesResponseListener {
    public final BillingManager manager;

    @Override
    public final void onPurchasesResponse(BillingResult billingResult, List list) {
        BillingManager manager = this.manager;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(list, "purchases");
        // The collector appends the results of a successful "subs" query into this same purchases
        // list object, and the list is looked at once that reply is in.
        if (manager.areSubscriptionsSupported()) {
            BillingClient billingClient = manager.billingClient;
            if (billingClient != null) {
                billingClient.queryPurchases("subs", new OwnedSkusSubsCollector(list, () -> handle(billingResult, list)));
                return;
            }
        }
        handle(billingResult, list);
    }

    private void handle(BillingResult billingResult, List list) {
        BillingManager manager = this.manager;
        // Everything below runs only when the result's code is 0; otherwise updatesListener is
        // never called.
        if (billingResult.responseCode == 0) {
            Purchase p = ApiHelper.INSTANCE.findFirstNonPendingPurchase(list);
            // Stays null unless querySkuDetails was actually called, which is what decides the
            // empty notification below.
            Unit queried = null;
            if (p != null) {
                // Set before the SKU lookup, so it stays true even when this purchase yields no
                // SKU.
                manager.updatePending = true;
                ArrayList<String> skus = p.getSkus();
                Intrinsics.checkNotNullExpressionValue(skus, "purchase.skus");
                String sku = CollectionsKt.firstOrNull(skus);
                if (sku != null) {
                    manager.querySkuDetails(sku, "subs");
                    queried = Unit.INSTANCE;
                }
            }
            // Fires both when no non-pending purchase exists and when the chosen purchase gives no
            // SKU.
            if (queried == null) {
                manager.updatesListener.onEmptyPurchased();
            }
        }
    }

    public OwnedSkusQueryListener(BillingManager billingManager) {
        this.manager = billingManager;
    }
}
