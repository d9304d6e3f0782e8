/*
 * Performs one acknowledge request. It calls the billing service with API version 9, the app's
 * package name, the purchase token and an extras Bundle carrying the library version. It then
 * turns the reply into a BillingResult and posts that result to the listener through the client's
 * main-thread handler.
 */
package billing.client;

import android.os.Bundle;

import com.android.billingclient.api.AcknowledgePurchaseParams;

import java.util.concurrent.Callable;

import app.billing.AcknowledgeListener;

/**
 * Asks the billing service to acknowledge a purchase and reports the result to the callback on
 * the main thread.
 */
public final class AcknowledgeTask implements Callable<Object> {
    private static final String TAG = "BillingClient";

    public final BillingClientImpl billingClient;
    public final AcknowledgePurchaseParams params;
    public final AcknowledgeListener callback;

    public AcknowledgeTask(BillingClientImpl billingClient, AcknowledgePurchaseParams params,
                           AcknowledgeListener callback) {
        this.billingClient = billingClient;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public Object call() {
        BillingResult result = new BillingResult();
        try {
            Bundle extraParams = new Bundle();
            extraParams.putString("playBillingLibraryVersion", billingClient.version);
            Bundle reply = billingClient.service.acknowledgePurchase(9, billingClient.context.getPackageName(),
                    params.getPurchaseToken(), extraParams);
            result.responseCode = BillingConstants.getResponseCode(reply, TAG);
            result.debugMessage = BillingConstants.getDebugMessage(reply, TAG);
        } catch (Exception e) {
            BillingConstants.logWarn(TAG, "Error acknowledge purchase!", e);
            result = BillingResultConstants.CONNECTION_LOST;
        }
        // A task cancelled by its timeout leaves the report to its timeout task.
        if (!Thread.interrupted()) {
            // result is reassigned in the catch, so the lambda needs this final copy to capture
            // it.
            final BillingResult acknowledgeResult = result;
            billingClient.mainHandler.post(() -> callback.onAcknowledged(acknowledgeResult));
        }
        return null;
    }
}
