/*
 * Drives the client's setup once the billing service binds. onServiceConnected stores the service
 * stub on the client and schedules setUp with a timeout. setUp probes the supported API version,
 * writes the feature flags and connection state onto the client, and posts the outcome to
 * deliverResult on the main thread. Setup and teardown share lock, which guards disconnected and
 * listener, so a client torn down mid-setup gets no late report. onServiceDisconnected resets the
 * client and notifies the listener.
 */
package billing.client;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Connection to the Play billing service. Once bound it finds what the service supports, marks
 * the client connected (state 2) and tells the listener on the main thread; a setup that takes
 * longer than 30 seconds ends through DisconnectRunnable.
 */
public final class BillingServiceConnection implements ServiceConnection {
    private static final String TAG = "BillingClient";

    public final Object lock = new Object();
    public final BillingClientImpl billingClient;
    /**
     * Set once the client is torn down; a setup still running then reports nothing.
     */
    public boolean disconnected;
    public BillingClientStateListener listener;

    public BillingServiceConnection(BillingClientImpl billingClient, BillingClientStateListener listener) {
        this.billingClient = billingClient;
        this.listener = listener;
    }

    /**
     * The listener is read under the lock but called outside it, so the callback never runs while
     * lock is held.
     */
    public final void deliverResult(BillingResult result) {
        BillingClientStateListener stateListener;
        synchronized (lock) {
            stateListener = disconnected ? null : listener;
        }
        if (stateListener != null) {
            stateListener.onBillingSetupFinished(result);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        BillingConstants.logVerbose(TAG, "Billing service connected.");
        billingClient.service = BillingService.asInterface(binder);
        // A null from submitWithTimeout makes the listener get getConnectionStateResult() straight
        // away, on the thread running this callback.
        if (billingClient.submitWithTimeout(this::setUp, 30000L, new DisconnectRunnable(this),
                billingClient.getCurrentHandler()) == null) {
            deliverResult(billingClient.getConnectionStateResult());
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        BillingConstants.logWarn(TAG, "Billing service disconnected.");
        billingClient.service = null;
        billingClient.connectionState = 0;
        BillingClientStateListener stateListener;
        // Unlike deliverResult, this ignores disconnected, so the listener still hears of the loss
        // after teardown.
        synchronized (lock) {
            stateListener = listener;
        }
        if (stateListener != null) {
            stateListener.onBillingServiceDisconnected();
        }
    }

    private Object setUp() {
        synchronized (lock) {
            if (disconnected) {
                return null;
            }
        }
        BillingService service = billingClient.service;
        String packageName = billingClient.context.getPackageName();
        BillingResult result;
        try {
            // The highest API version the service supports decides what the client may ask.
            int apiVersion = 0;
            if (service != null) {
                // Versions are tried from highest down, and the first one the service accepts for
                // "inapp" wins. For example, a service that accepts 9 but rejects 17 and 15 gives
                // apiVersion 9: extra params and version 9 calls are enabled, while offer tokens,
                // multi-item and product details stay off.
                for (int version : new int[]{17, 15, 9, 6, 3}) {
                    if (service.isBillingSupported(version, packageName, "inapp") == 0) {
                        apiVersion = version;
                        break;
                    }
                }
            }
            if (apiVersion != 0) {
                // Subscription support is probed separately at version 3 and does not depend on
                // the version found above.
                billingClient.subscriptionsSupported = service.isBillingSupported(3, packageName, "subs") == 0;
                billingClient.extraParamsSupported = apiVersion >= 6;
                billingClient.apiVersion9Supported = apiVersion >= 9;
                billingClient.offerTokensSupported = apiVersion >= 15;
                billingClient.skuPackageNameSupported = apiVersion >= 15;
                billingClient.multiItemSupported = apiVersion >= 15;
                billingClient.productDetailsSupported = apiVersion >= 17;
                billingClient.connectionState = 2;
                result = BillingResultConstants.OK;
            } else {
                // No accepted version clears the service and sets state 0, the same as the
                // exception path below.
                billingClient.connectionState = 0;
                billingClient.service = null;
                result = BillingResultConstants.BILLING_UNAVAILABLE;
            }
        } catch (Exception e) {
            BillingConstants.logWarn(TAG, "Exception while checking if billing is supported.", e);
            billingClient.connectionState = 0;
            billingClient.service = null;
            result = BillingResultConstants.CONNECTION_LOST;
        }
        // A setup cancelled by its timeout leaves the report to DisconnectRunnable.
        if (!Thread.interrupted()) {
            // result is assigned in several branches, so the lambda captures this final copy.
            final BillingResult setupResult = result;
            billingClient.mainHandler.post(() -> deliverResult(setupResult));
        }
        return null;
    }
}
