package app.callbacks;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * callback to implement in order to get info about purchases
 */
public interface PurchaseCallback {
    /**
     * @param isBind purchase state flag
     * @param mPurchases list of purchases
     */
    void onPurchasesUpdated(boolean isBind, List<? extends Purchase> mPurchases);

    /**
     * These three take no arguments, so implementers receive no error detail or connection state
     * through them.
     */
    void onError();

    void onBillingReady();

    void onDisconnected();
}
