/*
 * Performs one SKU details query at API version 3. The SKU ids go into an ITEM_ID_LIST Bundle, and
 * the reply's code and message become the BillingResult. On code 0, each DETAILS_LIST JSON string
 * becomes a SkuDetails. The result and the list are then posted through the client's main-thread
 * handler to PurchaseFlowLauncher.launchBillingFlow.
 */
package billing.client;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.billing.PurchaseFlowLauncher;

/**
 * Asks the billing service for the details of the given SKUs and reports them to the callback
 * on the main thread.
 */
public final class QuerySkuDetailsTask implements Callable<Object> {
    private static final String TAG = "BillingClient";

    public final BillingClientImpl billingClient;
    public final String skuType;
    public final List<String> skus;
    public final PurchaseFlowLauncher callback;

    public QuerySkuDetailsTask(BillingClientImpl billingClient, String skuType, List<String> skus,
                               PurchaseFlowLauncher callback) {
        this.billingClient = billingClient;
        this.skuType = skuType;
        this.skus = skus;
        this.callback = callback;
    }

    @Override
    public Object call() {
        BillingResult result = new BillingResult();
        List<SkuDetails> details = null;
        try {
            Bundle query = new Bundle();
            // putStringArrayList takes an ArrayList, so the ids are copied into one whatever List
            // type the caller passed.
            query.putStringArrayList("ITEM_ID_LIST", new ArrayList<>(skus));
            Bundle reply = billingClient.service.getSkuDetails(3, billingClient.context.getPackageName(),
                    skuType, query);
            result.responseCode = BillingConstants.getResponseCode(reply, TAG);
            result.debugMessage = BillingConstants.getDebugMessage(reply, TAG);
            // A null reply yields no list, which turns a code of 0 into REQUEST_FAILED below.
            ArrayList<String> jsons = reply == null ? null : reply.getStringArrayList("DETAILS_LIST");
            if (result.responseCode == 0) {
                if (jsons == null) {
                    result = BillingResultConstants.REQUEST_FAILED;
                } else {
                    details = new ArrayList<>();
                    for (String json : jsons) {
                        // The SkuDetails constructor throws JSONException on a malformed string,
                        // which lands in the catch below as CONNECTION_LOST.
                        details.add(new SkuDetails(json));
                    }
                }
            }
        } catch (Exception e) {
            BillingConstants.logWarn(TAG, "querySkuDetailsAsync got a remote exception (try to reconnect).", e);
            result = BillingResultConstants.CONNECTION_LOST;
            // Clearing details drops any entries parsed before the failure.
            details = null;
        }
        // A task cancelled by its timeout leaves the report to its timeout task.
        if (!Thread.interrupted()) {
            final BillingResult queryResult = result;
            // Unlike QueryPurchasesTask, the list is passed on as is, so launchBillingFlow gets
            // null on any non-zero code or failure.
            final List<SkuDetails> queryDetails = details;
            billingClient.mainHandler.post(() -> callback.launchBillingFlow(queryResult, queryDetails));
        }
        return null;
    }
}
