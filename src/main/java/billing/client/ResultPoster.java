package billing.client;

/**
 * Hands a result the client reached by itself (no purchases) to the purchases-updated listener.
 */
public final class ResultPoster implements Runnable {
    public final BillingClientImpl billingClient;
    public final BillingResult result;

    public ResultPoster(BillingClientImpl billingClient, BillingResult result) {
        this.billingClient = billingClient;
        this.result = result;
    }

    @Override
    public final void run() {
        billingClient.connection.listener.onPurchasesUpdated(result, null);
    }
}
