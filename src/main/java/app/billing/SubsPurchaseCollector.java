package app.billing;

import billing.client.BillingResult;
import billing.client.PurchasesResponseListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Accumulates lists from callbacks whose response code is 0 into the constructor's list; other
 * lists are ignored and duplicates are kept. Then runs the step that handles the whole list.
 */
public final class SubsPurchaseCollector implements PurchasesResponseListener {
    public final List subPurchases;
    public final Runnable then;

    @Override
    public final void onPurchasesResponse(BillingResult subResult, List subPurchases) {
        List purchases = this.subPurchases;
        Intrinsics.checkNotNullParameter(purchases, "$purchases");
        Intrinsics.checkNotNullParameter(subResult, "subResult");
        Intrinsics.checkNotNullParameter(subPurchases, "subPurchases");
        if (subResult.responseCode == 0) {
            purchases.addAll(subPurchases);
        }
        then.run();
    }

    public SubsPurchaseCollector(List subPurchases, Runnable then) {
        this.subPurchases = subPurchases;
        this.then = then;
    }
}
