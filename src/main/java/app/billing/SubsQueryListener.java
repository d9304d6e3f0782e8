package app.billing;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Listener to the response of query inventory for in-app purchases; also collects subscription purchases.
 */
public final class SubsQueryListener implements f.c.a.a.h_2 {
    public final BillingManager manager;

    @Override
    public final void a(f.c.a.a.g_2 result, List purchases) {
        BillingManager billingManager = this.manager;
        Intrinsics.checkNotNullParameter(billingManager, "this$0");
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(purchases, "purchases");
        // The collector appends the results of a successful "subs" query into the purchases list
        // received here.
        if (billingManager.areSubscriptionsSupported2()) {
            f.c.a.a.b billingClient = billingManager.billingClient;
            if (billingClient != null) {
                billingClient.b("subs", new SubsPurchaseCollector(purchases));
            }
        }
        // The client is checked again because it may be null by now; on bail-out the stored
        // purchases stay untouched.
        if (billingManager.billingClient == null || result.a != 0) {
            Log.w("BillingManager", Intrinsics.stringPlus("Billing client was null or result code (", Integer.valueOf(result.a)).concat(") was bad - quitting"));
            return;
        }
        Log.d("BillingManager", "Query inventory was successful.");
        // Cleared first, so handlePurchasesResult always sees an empty purchases collection on the
        // manager.
        billingManager.purchases.clear();
        billingManager.handlePurchasesResult(result, purchases);
    }

    public SubsQueryListener(BillingManager billingManager) {
        this.manager = billingManager;
    }
}
