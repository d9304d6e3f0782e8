package billing.client;

import android.content.Context;

/**
 * Holds the receiver of the billing service's purchase updates and the listener it reports to.
 */
public final class ConnectionState {
    public final Context context;
    public final PurchasesUpdatedListener listener;
    public final PurchasesUpdatedReceiver receiver;

    public ConnectionState(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
        this.receiver = new PurchasesUpdatedReceiver(listener);
    }

    /**
     * Unregisters the receiver if it was registered.
     */
    public final void unregister() {
        if (!receiver.registered) {
            BillingConstants.logVerbose("BillingBroadcastManager", "Receiver is not registered.");
            return;
        }
        context.unregisterReceiver(receiver);
        receiver.registered = false;
    }
}
