package billing.client;

import com.google.android.gms.internal.play_billing.zzu;

/**
 * Reports SERVICE_TIMEOUT to the listener of a purchases query that took too long.
 */
public final class TimeoutCallback implements Runnable {
    public final PurchasesResponseListener purchasesListener;

    public TimeoutCallback(PurchasesResponseListener listener) {
        this.purchasesListener = listener;
    }

    @Override
    public final void run() {
        purchasesListener.onPurchasesResponse(BillingResultConstants.SERVICE_TIMEOUT, zzu.zzh());
    }
}
