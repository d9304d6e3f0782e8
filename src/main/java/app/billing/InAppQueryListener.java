package app.billing;

import com.android.billingclient.api.Purchase;

import app.util.ApiHelper;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Listener to the response of query inventory for in-app purchases.
 */
public final class InAppQueryListener implements f.c.a.a.h_2 {
    public final BillingManager manager;

    @Override
    public final void a(f.c.a.a.g_2 billingResult, List list) {
        BillingManager manager = this.manager;
        Intrinsics.checkNotNullParameter(manager, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(list, "purchases");
        // The collector appends the results of a successful "inapp" query into this same purchases
        // list object.
        if (manager.areSubscriptionsSupported2()) {
            f.c.a.a.b billingClient = manager.billingClient;
            if (billingClient != null) {
                billingClient.b("inapp", new InAppPurchaseCollector(list));
            }
        }
        // Everything below runs only when the result's a is 0; otherwise updatesListener is never
        // called.
        if (billingResult.a == 0) {
            Purchase p = ApiHelper.INSTANCE.findFirstNonPendingPurchase(list);
            // Stays null unless querySkuDetails was actually called, which is what decides the
            // empty notification below.
            Unit queried = null;
            if (p != null) {
                // Set before the SKU lookup, so it stays true even when this purchase yields no
                // SKU.
                manager.updatePending = true;
                ArrayList<String> skus = p.a();
                Intrinsics.checkNotNullExpressionValue(skus, "purchase.skus");
                String sku = j.n.i_2.m(skus);
                if (sku != null) {
                    manager.querySkuDetails(sku, "subs");
                    queried = Unit.INSTANCE;
                }
            }
            // Fires both when no non-pending purchase exists and when the chosen purchase gives no
            // SKU.
            if (queried == null) {
                manager.updatesListener.onPurchasesEmpty();
            }
        }
    }

    public InAppQueryListener(BillingManager billingManager) {
        this.manager = billingManager;
    }
}
