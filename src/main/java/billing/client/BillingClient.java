/*
 * Abstract billing client with a readiness check and asynchronous purchase queries by product
 * type.
 */
package billing.client;

public abstract class BillingClient {

    public abstract boolean isReady();

    public abstract void queryPurchases(String productType, PurchasesResponseListener listener);

}
