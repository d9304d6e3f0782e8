/*
 * Performs one purchases query for productType. It calls getPurchases, builds the BillingResult
 * from the reply and parses the purchases only when the code is 0. It then posts the result and
 * the list to the listener through the client's main-thread handler.
 */
package billing.client;

import android.os.Bundle;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Asks the billing service for the purchases of one product type and reports them to the
 * listener on the main thread.
 */
public final class QueryPurchasesTask implements Callable<Object> {
    private static final String TAG = "BillingClient";

    public final BillingClientImpl billingClient;
    public final String productType;
    public final PurchasesResponseListener listener;

    public QueryPurchasesTask(BillingClientImpl billingClient, String productType, PurchasesResponseListener listener) {
        this.billingClient = billingClient;
        this.productType = productType;
        this.listener = listener;
    }

    @Override
    public Object call() {
        BillingResult result = new BillingResult();
        List<Purchase> purchases = null;
        try {
            // Version 9 is used only when setup found the service supports it; otherwise the
            // version 3 call is made.
            Bundle reply = billingClient.service.getPurchases(billingClient.apiVersion9Supported ? 9 : 3,
                    billingClient.context.getPackageName(), productType);
            result.responseCode = BillingConstants.getResponseCode(reply, TAG);
            result.debugMessage = BillingConstants.getDebugMessage(reply, TAG);
            if (result.responseCode == 0) {
                purchases = BillingConstants.getPurchases(reply);
                // A success code without a readable purchase list is turned into REQUEST_FAILED.
                if (purchases == null) {
                    result = BillingResultConstants.REQUEST_FAILED;
                }
            }
        } catch (Exception e) {
            BillingConstants.logWarn(TAG, "Got exception trying to get purchases; try to reconnect", e);
            result = BillingResultConstants.CONNECTION_LOST;
        }
        // A task cancelled by its timeout leaves the report to TimeoutCallback.
        if (!Thread.interrupted()) {
            final BillingResult queryResult = result;
            // The posted list is never null: a non-zero code such as 7 leaves purchases null, so
            // an empty list is sent with that code.
            final List<Purchase> queryPurchases = purchases != null ? purchases : new ArrayList<>();
            billingClient.mainHandler.post(() -> listener.onPurchasesResponse(queryResult, queryPurchases));
        }
        return null;
    }
}
