/*
 * Callbacks for the end of billing setup and for losing the service connection.
 */
package billing.client;

public interface BillingClientStateListener {
  void onBillingSetupFinished(BillingResult result);

  void onBillingServiceDisconnected();
}
