/*
 * Receives the result and purchase list of a purchases query.
 */
package billing.client;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesResponseListener {
    void onPurchasesResponse(BillingResult result, List<Purchase> purchasesList);
}
