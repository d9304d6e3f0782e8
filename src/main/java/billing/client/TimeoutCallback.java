package billing.client;

import com.google.android.gms.internal.play_billing.zzu;

import app.billing.AcknowledgeListener;
import app.billing.PurchaseFlowLauncher;

/**
 * Reports SERVICE_TIMEOUT to the callback of a request that took too long.
 */
public final class TimeoutCallback implements Runnable {
    public final PurchasesResponseListener purchasesListener;
    public final PurchaseFlowLauncher skuDetailsCallback;
    public final AcknowledgeListener acknowledgeCallback;

    public TimeoutCallback(PurchasesResponseListener listener) {
        this.purchasesListener = listener;
        this.skuDetailsCallback = null;
        this.acknowledgeCallback = null;
    }

    public TimeoutCallback(PurchaseFlowLauncher callback) {
        this.purchasesListener = null;
        this.skuDetailsCallback = callback;
        this.acknowledgeCallback = null;
    }

    public TimeoutCallback(AcknowledgeListener callback) {
        this.purchasesListener = null;
        this.skuDetailsCallback = null;
        this.acknowledgeCallback = callback;
    }

    @Override
    public final void run() {
        BillingResult result = BillingResultConstants.SERVICE_TIMEOUT;
        if (purchasesListener != null) {
            purchasesListener.onPurchasesResponse(result, zzu.zzh());
        } else if (skuDetailsCallback != null) {
            skuDetailsCallback.launchBillingFlow(result, null);
        } else if (acknowledgeCallback != null) {
            acknowledgeCallback.onAcknowledged(result);
        }
    }
}
