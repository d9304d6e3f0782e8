/*
 * Keeps one billing client connected to the Play billing service, acknowledges purchases that are
 * completed and not yet acknowledged, and passes every purchase update to a PurchaseCallback. The
 * constructor creates the client and starts the first connection. startServiceConnection sets
 * connected when setup succeeds and then runs the runnable it was given. queryPurchases and
 * queryOwnedSkus use that flag to choose between running their task at once and reconnecting
 * first. The purchases list grows with each successful update and is sent whole to the callback
 * every time. destroy closes the client and nulls billingClient, and every method here that reads
 * that field checks it for null first.
 */
package app.billing;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import billing.client.BillingClient;
import billing.client.BillingClientImpl;
import billing.client.BillingClientStateListener;
import billing.client.BillingResult;
import com.android.billingclient.api.Purchase;
import billing.client.PurchasesUpdatedListener;

import billing.client.AcknowledgeTask;
import billing.client.BillingConstants;
import billing.client.BillingResultConstants;
import billing.client.BillingServiceConnection;
import billing.client.ConnectionState;
import billing.client.PurchasesUpdatedReceiver;
import billing.client.QuerySkuDetailsTask;

import app.callbacks.PurchaseCallback;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/*  Handles all the interactions with Play Store (via Billing library), maintains connection to
 *  it through BillingClient and caches temporary states/data if needed */
public final class BillingManager implements PurchasesUpdatedListener {

    public final Activity activity;
    /**
     * Told about user cancellation, and given the accumulated purchases once per update whatever
     * the response code.
     */
    public final PurchaseCallback updatesListener;
    /**
     * Nothing in this class clears it, so each callback gets every purchase seen since
     * construction, including pending and already acknowledged ones.
     */
    public final List<Purchase> purchases;

    /**
     * Null after destroy(); each method here that reads it skips its work when it is null.
     */
    public BillingClient billingClient;

    /**
     * True only after a setup reports code 0, and false again once the service disconnects.
     */
    public boolean connected;
    /**
     * Not assigned in this class; its value goes to the callback as the first argument of every
     * update.
     */
    public boolean updatePending;

    // This listener is triggered whenever a user makes a purchase,
    // cancels a purchase (by closing the Purchase Screen) or any other action
    // that causes the transaction to update in any way

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<? extends Purchase> list) {
        // A null result fails here, before its response code is read.
        Intrinsics.checkNotNullParameter(billingResult, "resultCode");

        int responseCode = billingResult.responseCode;
        switch (responseCode) {
            // Code 0 is success: every purchase in the list is stored before deciding whether it
            // needs acknowledging.
            case 0: {
                if (list != null) {
                    for (Purchase purchase : list) {
                        purchases.add(purchase);
                        // Purchases in state 4 (pending) are not acknowledged
                        if (purchase.getPurchaseState() != Purchase.PurchaseState.PENDING) {
                            // An acknowledged purchase is only logged with its first SKU (null if
                            // it has none) and is not acknowledged again.
                            if (purchase.isAcknowledged()) {
                                ArrayList<String> skus = purchase.getSkus();
                                Log.d("BillingManager", Intrinsics.stringPlus("purchase is already acknowledged: ",
                                        CollectionsKt.firstOrNull(skus)));
                                continue;
                            }
                            // With no token the purchase gives "", which the isEmpty check below
                            // rejects.
                            String purchaseToken = purchase.getPurchaseToken();
                            // A null token throws out of the loop, so later purchases in the same
                            // list are not stored and the final callback is not reached.
                            if (purchaseToken == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchaseToken).build();
                            BillingClient client = billingClient;
                            // After destroy() the purchase stays in the list but is not
                            // acknowledged.
                            if (client == null) {
                                continue;
                            }
                            // Every outcome below, whether immediate, scheduled or a timeout, is
                            // delivered through this listener, which holds the purchase.
                            AcknowledgeListener acknowledgeCallback = new AcknowledgeListener(purchase);
                            // The cast relies on the constructor having created a
                            // BillingClientImpl.
                            BillingClientImpl clientImpl = (BillingClientImpl) client;
                            BillingResult result;
                            // The checks run in order (ready, non-empty token,
                            // apiVersion9Supported), and the first one that fails decides the
                            // result.
                            if (!clientImpl.isReady()) {
                                result = BillingResultConstants.CLIENT_NOT_READY;
                            } else if (TextUtils.isEmpty(params.getPurchaseToken())) {
                                BillingConstants.logWarn("BillingClient", "Please provide a valid purchase token.");
                                result = BillingResultConstants.INVALID_PURCHASE_TOKEN;
                            } else if (!clientImpl.apiVersion9Supported) {
                                result = BillingResultConstants.ACKNOWLEDGE_NOT_SUPPORTED;
                            } else {
                                // A non-null return leaves the result to the scheduled task or to
                                // the 30-second timeout task. Otherwise the result from
                                // getConnectionStateResult() is reported at once.
                                if (clientImpl.submitWithTimeout(new AcknowledgeTask(clientImpl, params, acknowledgeCallback), 30000L,
                                        () -> acknowledgeCallback.onAcknowledged(BillingResultConstants.SERVICE_TIMEOUT),
                                        clientImpl.getCurrentHandler()) != null) {
                                    continue;
                                }
                                result = clientImpl.getConnectionStateResult();
                            }
                            // Failures found before submission are reported at once, on the
                            // calling thread.
                            acknowledgeCallback.onAcknowledged(result);
                        }
                    }
                }
                break;
            }
            // Code 1: the listener hears of the cancellation here and then also gets the update
            // call after the switch.
            case 1: {
                Log.i("BillingManager",
                        "onPurchasesUpdated() - user cancelled the purchase flow - skipping");
                updatesListener.onUserCancelled();
                break;
            }
            // Any other code leaves the list unchanged but is still followed by the update call.
            default: {
                Log.w("BillingManager",
                        Intrinsics.stringPlus("onPurchasesUpdated() got unknown resultCode: ",
                        billingResult));
                break;
            }
        }
        // Runs after every branch, so the callback gets the whole list even when the user
        // cancelled or an error code arrived.
        updatesListener.onPurchasesUpdated(updatePending, purchases);
    }

    /**
     * The fields are assigned before the client is created, because the client receives this
     * instance as its purchases listener.
     */
    public BillingManager(Activity mActivity, PurchaseCallback mBillingUpdatesListener) {
        Intrinsics.checkNotNullParameter(mActivity, "mActivity");
        Intrinsics.checkNotNullParameter(mBillingUpdatesListener, "mBillingUpdatesListener");
        activity = mActivity;
        updatesListener = mBillingUpdatesListener;
        purchases = new ArrayList<>();

        Log.d("BillingManager", "Creating Billing client.");
        billingClient = new BillingClientImpl(true, mActivity, this);

        Log.d("BillingManager", "Starting setup.");
        // SetupSuccessTask runs only if the first setup reports code 0.
        startServiceConnection(new SetupSuccessTask(this));
    }

    /**
     * Returns whether the billing client supports subscriptions
     * and only logs an error message if it does not
     */
    public final boolean areSubscriptionsSupported() {
        BillingClient client = billingClient;

        BillingResult result = null;
        // With no client the result stays null, so the method logs "null" and returns false.
        if (client == null) {
            result = null;
        } else {
            BillingClientImpl clientImpl = (BillingClientImpl) client;
            if (!clientImpl.isReady()) {
                result = BillingResultConstants.CLIENT_NOT_READY;
            } else if (clientImpl.subscriptionsSupported) {
                result = BillingResultConstants.OK;
            } else {
                result = BillingResultConstants.SUBSCRIPTIONS_NOT_SUPPORTED;
            }
        }

        boolean succeeded = false;
        // Only code 0 counts: for example, a ready client without subscriptionsSupported gives
        // SUBSCRIPTIONS_NOT_SUPPORTED, a warning and false.
        if (result != null && result.responseCode == 0) {
            succeeded = true;
        }

        if (!succeeded) {
            Log.w("BillingManager", Intrinsics.stringPlus("areSubscriptionsSupported() got an error response: ", result));
        }

        return succeeded;
    }

    /**
     * Clear the resources
     */
    public final void destroy() {
        Log.d("BillingManager", "Destroying the manager.");
        BillingClient client = billingClient;
        // Teardown happens only while the client reports ready; a client that is still connecting
        // or is disconnected is left untouched, and billingClient keeps its value.
        if (client != null && (client != null && client.isReady() ? true : false)) {
            BillingClient mBillingClient = billingClient;
            if (mBillingClient != null) {
                BillingClientImpl clientImpl = (BillingClientImpl) mBillingClient;
                try {
                    // Unregistering the purchases-updated receiver comes first, before the service
                    // connection is dropped.
                    clientImpl.connection.unregister();
                    if (clientImpl.serviceConnection != null) {
                        BillingServiceConnection serviceConnection = clientImpl.serviceConnection;
                        // The listener is detached under the connection's own lock, so it is not
                        // changed while that lock is held elsewhere.
                        synchronized (serviceConnection.lock) {
                            serviceConnection.listener = null;
                            serviceConnection.disconnected = true;
                        }
                    }
                    // Unbinding happens only when there is both a connection object and a bound
                    // service.
                    if (clientImpl.serviceConnection != null && clientImpl.service != null) {
                        BillingConstants.logVerbose("BillingClient", "Unbinding from service.");
                        clientImpl.context.unbindService(clientImpl.serviceConnection);
                        clientImpl.serviceConnection = null;
                    }
                    clientImpl.service = null;
                    ExecutorService executorService = clientImpl.executor;
                    if (executorService != null) {
                        // shutdownNow interrupts running tasks, and queued tasks never start.
                        executorService.shutdownNow();
                        clientImpl.executor = null;
                    }
                } catch (Exception e) {
                    // Exceptions are logged and not rethrown, so destroy() always returns
                    // normally.
                    BillingConstants.logWarn("BillingClient", "There was an exception while ending connection!", e);
                } finally {
                    // State 3 is set even when teardown fails, and startServiceConnection refuses
                    // to reconnect a client in state 3.
                    clientImpl.connectionState = 3;
                }
            }
            billingClient = null;
        }
    }

    /**
     * Runs the purchases query, connecting to the billing service first if needed
     */
    public final void queryPurchases() {
        // If connected, the task runs at once on the calling thread. Otherwise it runs only after
        // a setup that reports code 0.
        PurchasesQueryTask queryItemTask = new PurchasesQueryTask(this);
        if (connected) {
            queryItemTask.run();
        } else {
            startServiceConnection(queryItemTask);
        }
    }

    /**
     * Runs the owned SKUs query, connecting to the billing service first if needed
     */
    public final void queryOwnedSkus() {
        // Same routing as queryPurchases: run now if connected, otherwise only after a successful
        // setup.
        OwnedSkusQueryTask runnable = new OwnedSkusQueryTask(this);
        if (connected) {
            runnable.run();
        } else {
            startServiceConnection(runnable);
        }
    }

    /**
     * Call {@code BillingClient.querySkuDetails} which is a function of the Billing Library designed
     * to return a list of SkuDetails instances for a list of SKUs
     *
     * @param skuId       needed to query details of the sku
     * @param billingType the SKU type, must not be empty
     */
    public final void querySkuDetails(String skuId, String billingType) {
        Intrinsics.checkNotNullParameter(skuId, "skuId");
        Intrinsics.checkNotNullParameter(billingType, "billingType");

        // The single SKU is copied into a new ArrayList.
        List skus = CollectionsKt.listOf(skuId);
        List skuList = new ArrayList(skus);

        BillingClient client = billingClient;
        // With no client, nothing is reported to the launcher at all.
        if (client != null) {
            // Failures reach the launcher as launchBillingFlow(result, null), and a timeout
            // arrives as SERVICE_TIMEOUT with a null list.
            PurchaseFlowLauncher skuDetailsCallback = new PurchaseFlowLauncher(this);
            BillingClientImpl clientImpl = (BillingClientImpl) client;
            BillingResult result = null;
            if (!clientImpl.isReady()) {
                result = BillingResultConstants.CLIENT_NOT_READY;
            } else if (!TextUtils.isEmpty(billingType)) {
                ArrayList products = new ArrayList();
                for (String sku : (List<String>) skuList) {
                    // skuId is only checked for null, so an empty string ("") reaches this point
                    // and throws IllegalArgumentException.
                    if (TextUtils.isEmpty(sku)) {
                        throw new IllegalArgumentException("SKU must be set.");
                    }
                    products.add(sku);
                }

                QuerySkuDetailsTask task = new QuerySkuDetailsTask(clientImpl, billingType,
                        products, skuDetailsCallback);
                Runnable timeoutTask = () -> skuDetailsCallback.launchBillingFlow(BillingResultConstants.SERVICE_TIMEOUT, null);
                // 30000 ms is a 30-second timeout. A non-null return leaves the result to the task
                // or to the timeout.
                if (clientImpl.submitWithTimeout(task, 30000L, timeoutTask, clientImpl.getCurrentHandler()) != null) {
                    return;
                }
                // If submission returns null, the result comes from the client's current
                // connection state.
                result = clientImpl.getConnectionStateResult();
            } else {
                BillingConstants.logWarn("BillingClient", "Please fix the input params. SKU type can't be empty.");
                // An empty billingType gives INVALID_PRODUCT_TYPE without any query being made.
                result = BillingResultConstants.INVALID_PRODUCT_TYPE;
            }
            // Every failure found without a query is reported to the launcher synchronously.
            skuDetailsCallback.launchBillingFlow(result, null);
        }
    }

    /**
     * Starts communications with {@link BillingClient} and reports the completion
     * through [Runnable] onSetupFinished param.
     *
     * @param onSetupFinished the runnable that gets called after successfully connecting
     */
    public final void startServiceConnection(final Runnable onSetupFinished) {
        BillingClient client = billingClient;
        if (client != null) {
            BillingClientStateListener listener = new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult result) {
                    Intrinsics.checkNotNullParameter(result, "result");

                    Log.d("BillingManager", Intrinsics.stringPlus("Setup finished. Response code: ", Integer.valueOf(result.responseCode)));

                    int resultCode = result.responseCode;
                    // Any code other than 0 drops onSetupFinished and leaves connected as it was.
                    if (resultCode == 0) {
                        BillingManager.this.connected = true;
                        Runnable execute = onSetupFinished;
                        if (execute != null) {
                            execute.run();
                        }
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    Log.d("BillingManager", "onBillingServiceDisconnected: ");

                    // After this, queryPurchases and queryOwnedSkus start a new connection instead
                    // of running at once.
                    connected = false;
                }
            };

            BillingClientImpl clientImpl = (BillingClientImpl) client;
            BillingResult billingResult = null;
            // An already ready client reports OK synchronously, so onSetupFinished runs at once on
            // the calling thread.
            if (clientImpl.isReady()) {
                BillingConstants.logVerbose("BillingClient", "Service connection is valid. No need to re-initialize.");
                billingResult = BillingResultConstants.OK;
            } else if (clientImpl.connectionState == 1) {
                BillingConstants.logWarn("BillingClient",
                        "Client is already in the process of connecting to billing service.");
                billingResult = BillingResultConstants.ALREADY_CONNECTING;
            } else if (clientImpl.connectionState == 3) {
                BillingConstants.logWarn("BillingClient",
                        "Client was already closed and can't be reused. Please create another instance.");
                billingResult = BillingResultConstants.CLIENT_NOT_READY;
            } else {
                // The client is marked as connecting before binding, so calls made meanwhile take
                // the state-1 branch.
                clientImpl.connectionState = 1;

                ConnectionState connectionState = clientImpl.connection;
                PurchasesUpdatedReceiver intentReceiver = connectionState.receiver;
                Context context = connectionState.context;

                IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                // The registered flag keeps the receiver from being registered twice across
                // reconnects.
                if (!intentReceiver.registered) {
                    context.registerReceiver(intentReceiver, intentFilter);
                    intentReceiver.registered = true;
                }

                BillingConstants.logVerbose("BillingClient", "Starting in-app billing setup.");
                // The new connection holds the listener. After a successful bind this method
                // returns without calling the listener, leaving the setup outcome to that
                // connection.
                clientImpl.serviceConnection = new BillingServiceConnection(clientImpl, listener);
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                List<ResolveInfo> intentServices = clientImpl.context.getPackageManager()
                        .queryIntentServices(intent, 0);

                String errorMessage = null;
                // Only the first resolved service is tried, and it must belong to the
                // "com.android.vending" package and have a name.
                if (intentServices != null && !intentServices.isEmpty()) {
                    ServiceInfo serviceInfo = intentServices.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String name = serviceInfo.name;
                        if ("com.android.vending".equals(packageName) && name != null) {
                            ComponentName componentName = new ComponentName(packageName, name);
                            Intent mIntent = new Intent(intent);
                            mIntent.setComponent(componentName);
                            mIntent.putExtra("playBillingLibraryVersion", clientImpl.version);

                            // BIND_AUTO_CREATE creates the service if it is not running. A false
                            // return means the bind was refused.
                            if (clientImpl.context.bindService(mIntent, clientImpl.serviceConnection,
                                    Context.BIND_AUTO_CREATE)) {
                                BillingConstants.logVerbose("BillingClient", "Service was bonded successfully.");
                                return;
                            } else {
                                errorMessage = "Connection to Billing service is blocked.";
                            }
                        } else {
                            errorMessage = "The device doesn't have valid Play Store.";
                        }
                    }
                }

                // When no service resolves or its ServiceInfo is null, errorMessage stays null, so
                // no warning is logged but the result is still BILLING_UNAVAILABLE.
                if (errorMessage != null) {
                    BillingConstants.logWarn("BillingClient", errorMessage);
                }
                // The state goes back to 0, so a later call can try to connect again.
                clientImpl.connectionState = 0;
                BillingConstants.logVerbose("BillingClient", "Billing service unavailable on device.");
                billingResult = BillingResultConstants.BILLING_UNAVAILABLE;
            }
            // Every outcome that did not bind is reported synchronously through the same listener.
            listener.onBillingSetupFinished(billingResult);
        }
    }

}
