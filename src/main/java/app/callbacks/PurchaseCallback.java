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
     * These take no arguments, so implementers receive no error detail or connection state
     * through them.
     */
    void onError();

    /**
     * The billing setup finished with code 0.
     */
    void onBillingClientSetupFinished();

    /**
     * The owned-purchases query found no purchase to restore.
     */
    void onEmptyPurchased();

    /**
     * The user cancelled the purchase flow.
     */
    void onUserCancelled();
}
