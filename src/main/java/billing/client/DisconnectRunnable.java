/*
 * On a lost service connection, sets the client's state to 0 and clears its service so isReady
 * returns false, then delivers CONNECTION_LOST through the connection.
 */
package billing.client;

public final class DisconnectRunnable implements Runnable {
    public final BillingServiceConnection connection;

    public final void run() {
        BillingServiceConnection serviceConnection = this.connection;
        serviceConnection.billingClient.connectionState = 0;
        serviceConnection.billingClient.service = null;
        serviceConnection.deliverResult(BillingResultConstants.CONNECTION_LOST);
    }

    public DisconnectRunnable(BillingServiceConnection connection) {
        this.connection = connection;
    }
}
