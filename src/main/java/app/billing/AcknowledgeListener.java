/*
 * Callback holder for one purchase's acknowledgement reply: when the billing result comes back, it
 * writes a debug line naming that purchase's first SKU.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.Purchase;

import billing.client.BillingResult;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class AcknowledgeListener {
    /**
     * Purchase captured at construction; its SKUs are read only after the acknowledgement reply
     * arrives.
     */
    public final Purchase purchase;

    /**
     * Only logs, and only when the response code is 0; a failed acknowledgement is dropped without retry or
     * callback.
     */
    public final void onAcknowledged(BillingResult billingResult) {
        Purchase purchase = this.purchase;
        Intrinsics.checkNotNullParameter(purchase, "$purchase");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        if (billingResult.responseCode == 0) {
            ArrayList<String> skus = purchase.getSkus();
            Intrinsics.checkNotNullExpressionValue(skus, "purchase.skus");
            // firstOrNull yields null for an empty SKU list, so the log line then ends in "null".
            Log.d("BillingManager", Intrinsics.stringPlus("purchase acknowledged: ", CollectionsKt.firstOrNull(skus)));
        }
    }

    public AcknowledgeListener(Purchase purchase) {
        this.purchase = purchase;
    }
}
