package app.billing;

import billing.client.BillingResult;
import billing.client.PurchasesResponseListener;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Appends each successful reply's list into the list given at construction; replies whose
 * response code is non-zero add nothing. Then runs the step that handles the whole list.
 */
public final class OwnedSkusSubsCollector implements PurchasesResponseListener {
    public final List purchases;
    public final Runnable then;

    @Override
    public final void onPurchasesResponse(BillingResult result, List list) {
        List purchases = this.purchases;
        Intrinsics.checkNotNullParameter(purchases, "$purchases");
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(list, "list");
        if (result.responseCode == 0) {
            purchases.addAll(list);
        }
        then.run();
    }

    public OwnedSkusSubsCollector(List purchases, Runnable then) {
        this.purchases = purchases;
        this.then = then;
    }
}
