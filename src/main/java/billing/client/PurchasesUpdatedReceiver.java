/*
 * Turns each purchases-updated broadcast into a BillingResult plus a purchase list and passes both
 * to the listener.
 */
package billing.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Receives com.android.vending.billing.PURCHASES_UPDATED, whose extras carry RESPONSE_CODE,
 * DEBUG_MESSAGE and the purchases (INAPP_PURCHASE_DATA_LIST, INAPP_DATA_SIGNATURE_LIST), and hands
 * them to the listener.
 */
public final class PurchasesUpdatedReceiver extends BroadcastReceiver {
    private static final String TAG = "BillingBroadcastManager";

    public final PurchasesUpdatedListener listener;
    /**
     * ConnectionState.unregister checks this flag before unregistering and clears it afterwards.
     */
    public boolean registered;

    public PurchasesUpdatedReceiver(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        BillingResult result = new BillingResult();
        result.responseCode = BillingConstants.getResponseCode(extras, TAG);
        result.debugMessage = BillingConstants.getDebugMessage(extras, TAG);
        // The listener gets whatever getPurchases returns from the extras, with the code and
        // message read from the same Bundle.
        listener.onPurchasesUpdated(result, BillingConstants.getPurchases(extras));
    }
}
