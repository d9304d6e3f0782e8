/*
 * Callback carrying a billing result and the list of purchases when purchases are updated.
 */
package billing.client;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result, List<? extends Purchase> purchases);


    }
