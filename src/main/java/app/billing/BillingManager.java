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

import billing.client.n_2;
import billing.client.o_2;
import billing.client.p;
import billing.client.q;
import billing.client.r;
import billing.client.s;
import billing.client.u;
import billing.client.x;
import billing.client.z;

import app.callbacks.PurchaseCallback;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

/*  Handles all the interactions with Play Store (via Billing library), maintains connection to
 *  it through BillingClient and caches temporary states/data if needed */
public final class BillingManager implements PurchasesUpdatedListener {

    /**
     * Used as the host Activity; kept for the manager's lifetime.
     */
    public final Activity activity;
    public final PurchaseCallback updatesListener;
    /**
     * This class only appends to this list, so each listener call receives every purchase seen
     * since construction, pending and already acknowledged ones included.
     */
    public final List<Purchase> purchases;

    /**
     * Set to null by destroy(); every method checks for null and then does nothing.
     */
    public BillingClient billingClient;

    /**
     * True only after setup reported code 0; reset on disconnect so the next query reconnects
     * first.
     */
    public boolean connected;
    public boolean updatePending;

    // This listener is triggered whenever a user makes a purchase,
    // cancels a purchase (by closing the Purchase Screen) or any other action
    // that causes the transaction to update in any way

    @Override
    public void onPurchasesUpdated(BillingResult resultCode, List<? extends Purchase> list) {
        Intrinsics.checkNotNullParameter(resultCode, "resultCode");

        int responseCode = resultCode.a;
        switch (responseCode) {
            case 0: {
                // Purchases are recorded before any acknowledgement check, so skipped purchases
                // are still reported to the listener.
                if (list != null) {
                    for (Purchase purchase : list) {
                        purchases.add(purchase);
                        // Purchases in state 4 (pending) are not acknowledged
                        if (purchase.c.optInt("purchaseState", 1) != 4) {
                            // A missing "acknowledged" field counts as acknowledged, so that
                            // purchase is skipped rather than acknowledged twice.
                            if (purchase.c.optBoolean("acknowledged", true)) {
                                ArrayList<String> skus = purchase.getSkus();
                                Log.d("BillingManager", Intrinsics.stringPlus("purchase is already acknowledged: ",
                                        j.n.i_2.m(skus)));
                                continue;
                            }
                            JSONObject purchaseJson = purchase.c;
                            // Falls back to "purchaseToken". With neither key, org.json yields "",
                            // which the isEmpty check below rejects.
                            String purchaseToken = purchaseJson.optString("token",
                                    purchaseJson.optString("purchaseToken"));
                            if (purchaseToken == null) {
                                throw new IllegalArgumentException("Purchase token must be set");
                            }
                            AcknowledgePurchaseParams params = new AcknowledgePurchaseParams();
                            params.a = purchaseToken;
                            BillingClient client = billingClient;
                            // After destroy() the purchase is kept but not acknowledged.
                            if (client == null) {
                                continue;
                            }
                            AcknowledgeCallback acknowledgeCallback = new AcknowledgeCallback(purchase);
                            BillingClientImpl clientImpl = (BillingClientImpl) client;
                            BillingResult result;
                            if (!clientImpl.isReady()) {
                                result = o_2.l;
                            } else if (TextUtils.isEmpty(params.a)) {
                                f.e.a.d.g.g.c.f("BillingClient", "Please provide a valid purchase token.");
                                result = o_2.i;
                            } else if (!clientImpl.m) {
                                result = o_2.b;
                            } else {
                                // A non-null return leaves the result to the scheduled task or to
                                // the 30-second timeout task. Otherwise the result from e() is
                                // reported at once.
                                if (clientImpl.g(new u(clientImpl, params, acknowledgeCallback), 30000L,
                                        new s(acknowledgeCallback), clientImpl.c()) != null) {
                                    continue;
                                }
                                result = clientImpl.e();
                            }
                            // Reached for every synchronous outcome, so the callback hears about
                            // each attempt exactly once.
                            acknowledgeCallback.a(result);
                        }
                    }
                }
                break;
            }
            case 1: {
                Log.i("BillingManager",
                        "onPurchasesUpdated() - user cancelled the purchase flow - skipping");
                updatesListener.onBillingReady();
                break;
            }
            default: {
                Log.w("BillingManager",
                        Intrinsics.stringPlus("onPurchasesUpdated() got unknown resultCode: ",
                        resultCode));
                break;
            }
        }
        // Called for every response code, error codes included, with whatever the list holds.
        updatesListener.onPurchasesUpdated(updatePending, purchases);
    }

    public BillingManager(Activity mActivity, PurchaseCallback mBillingUpdatesListener) {
        Intrinsics.checkNotNullParameter(mActivity, "mActivity");
        Intrinsics.checkNotNullParameter(mBillingUpdatesListener, "mBillingUpdatesListener");
        activity = mActivity;
        updatesListener = mBillingUpdatesListener;
        purchases = new ArrayList<>();

        Log.d("BillingManager", "Creating Billing client.");
        // Must be created before startServiceConnection, which does nothing while billingClient is
        // null.
        billingClient = new BillingClientImpl(true, mActivity, this);

        Log.d("BillingManager", "Starting setup.");
        // SetupCallback runs only if the first setup reports code 0.
        startServiceConnection(new SetupCallback(this));
    }

    /**
     * Returns whether the billing client supports subscriptions
     * and only logs an error message if it does not
     */
    public final boolean areSubscriptionsSupported() {
        BillingClient client = billingClient;

        BillingResult result = null;
        // A destroyed client leaves result null, which counts as unsupported and logs "null".
        if (client == null) {
            result = null;
        } else {
            BillingClientImpl clientImpl = (BillingClientImpl) client;
            if (!clientImpl.isReady()) {
                result = o_2.l;
            } else if (clientImpl.h) {
                result = o_2.k;
            } else {
                result = o_2.n;
            }
        }

        boolean succeeded = false;
        if (result != null && result.a == 0) {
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
        // An unready client is left alone and billingClient stays set.
        if (client != null && (client != null && client.isReady() ? true : false)) {
            BillingClient mBillingClient = billingClient;
            if (mBillingClient != null) {
                BillingClientImpl clientImpl = (BillingClientImpl) mBillingClient;
                try {
                    clientImpl.d.a();
                    if (clientImpl.g != null) {
                        n_2 serviceConnection = clientImpl.g;
                        // Detached under the connection's own lock before unbinding.
                        synchronized (serviceConnection.a) {
                            serviceConnection.c_3 = null;
                            serviceConnection.b = true;
                        }
                    }
                    if (clientImpl.g != null && clientImpl.f_4 != null) {
                        f.e.a.d.g.g.c.e("BillingClient", "Unbinding from service.");
                        clientImpl.e.unbindService(clientImpl.g);
                        clientImpl.g = null;
                    }
                    clientImpl.f_4 = null;
                    ExecutorService executorService = clientImpl.v;
                    if (executorService != null) {
                        // Interrupts running tasks; queued ones are dropped.
                        executorService.shutdownNow();
                        clientImpl.v = null;
                    }
                } catch (Exception e) {
                    f.e.a.d.g.g.c.g("BillingClient", "There was an exception while ending connection!", e);
                } finally {
                    // Set in finally so the client counts as closed even if teardown threw, and
                    // startServiceConnection refuses to reuse it.
                    clientImpl.a = 3;
                }
            }
            // Later calls through this manager become no-ops.
            billingClient = null;
        }
    }

    /**
     * Runs the purchases query, connecting to the billing service first if needed
     */
    public final void queryPurchases() {
        QueryPurchasesRunnable queryItemTask = new QueryPurchasesRunnable(this);
        // When not connected, the query runs only if setup reports code 0; otherwise it is
        // dropped.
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
        QueryOwnedSkusRunnable runnable = new QueryOwnedSkusRunnable(this);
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

        // Copied into a mutable list before validation.
        List skus = h.a.a.g.a.j0(skuId);
        List skuList = new ArrayList(skus);

        BillingClient client = billingClient;
        // With no client the callback is never called.
        if (client != null) {
            SkuDetailsCallback skuDetailsCallback = new SkuDetailsCallback(this);
            BillingClientImpl clientImpl = (BillingClientImpl) client;
            BillingResult result = null;
            if (!clientImpl.isReady()) {
                result = o_2.l;
            } else if (!TextUtils.isEmpty(billingType)) {
                ArrayList products = new ArrayList();
                for (String sku : (List<String>) skuList) {
                    if (TextUtils.isEmpty(sku)) {
                        // An empty SKU throws instead of reporting through the callback.
                        throw new IllegalArgumentException("SKU must be set.");
                    }
                    products.add(new p(sku));
                }

                x task = new x(clientImpl, billingType,
                        products, skuDetailsCallback);
                z timeoutTask = new z(skuDetailsCallback);
                // Non-null means the task or its 30-second timeout will call the callback;
                // returning avoids a second call.
                if (clientImpl.g(task, 30000L, timeoutTask, clientImpl.c()) != null) {
                    return;
                }
                result = clientImpl.e();
            } else {
                f.e.a.d.g.g.c.f("BillingClient", "Please fix the input params. SKU type can't be empty.");
                result = o_2.f;
            }
            // Synchronous failures reach the callback with a null details list.
            skuDetailsCallback.a(result, null);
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

                    Log.d("BillingManager", Intrinsics.stringPlus("Setup finished. Response code: ", Integer.valueOf(result.a)));

                    int resultCode = result.a;
                    // Other codes leave connected unchanged and drop onSetupFinished.
                    if (resultCode == 0) {
                        BillingManager.this.connected = true;
                        Runnable execute = onSetupFinished;
                        // onSetupFinished may be null; then setup only sets the flag.
                        if (execute != null) {
                            execute.run();
                        }
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    Log.d("BillingManager", "onBillingServiceDisconnected: ");

                    connected = false;
                }
            };

            BillingClientImpl clientImpl = (BillingClientImpl) client;
            BillingResult billingResult = null;
            if (clientImpl.isReady()) {
                f.e.a.d.g.g.c.e("BillingClient", "Service connection is valid. No need to re-initialize.");
                billingResult = o_2.k;
            } else if (clientImpl.a == 1) {
                f.e.a.d.g.g.c.f("BillingClient",
                        "Client is already in the process of connecting to billing service.");
                billingResult = o_2.d;
            } else if (clientImpl.a == 3) {
                f.e.a.d.g.g.c.f("BillingClient",
                        "Client was already closed and can't be reused. Please create another instance.");
                billingResult = o_2.l;
            } else {
                // Marked as connecting before binding, so a second call meanwhile takes the
                // "already connecting" branch.
                clientImpl.a = 1;

                r connectionState = clientImpl.d;
                q intentReceiver = connectionState.b;
                Context context = connectionState.a;

                IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                // The flag keeps repeated setups from registering the same receiver twice.
                if (!intentReceiver.b) {
                    context.registerReceiver(intentReceiver.c_3.b, intentFilter);
                    intentReceiver.b = true;
                }

                f.e.a.d.g.g.c.e("BillingClient", "Starting in-app billing setup.");
                clientImpl.g = new n_2(clientImpl, listener);
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                List<ResolveInfo> intentServices = clientImpl.e.getPackageManager()
                        .queryIntentServices(intent, 0);

                String errorMessage = null;
                if (intentServices != null && !intentServices.isEmpty()) {
                    // Only the first resolved service is considered.
                    ServiceInfo serviceInfo = intentServices.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;
                        String name = serviceInfo.name;
                        // A service from any other package is rejected.
                        if ("com.android.vending".equals(packageName) && name != null) {
                            ComponentName componentName = new ComponentName(packageName, name);
                            Intent mIntent = new Intent(intent);
                            mIntent.setComponent(componentName);
                            mIntent.putExtra("playBillingLibraryVersion", clientImpl.b);

                            if (clientImpl.e.bindService(mIntent, clientImpl.g,
                                    Context.BIND_AUTO_CREATE)) {
                                f.e.a.d.g.g.c.e("BillingClient", "Service was bonded successfully.");
                                // The bound connection reports the result later, so the listener
                                // is not called here.
                                return;
                            } else {
                                errorMessage = "Connection to Billing service is blocked.";
                            }
                        } else {
                            errorMessage = "The device doesn't have valid Play Store.";
                        }
                    }
                }

                if (errorMessage != null) {
                    f.e.a.d.g.g.c.f("BillingClient", errorMessage);
                }
                // Reset to 0, unlike the closed state 3, so a later call may retry setup.
                clientImpl.a = 0;
                f.e.a.d.g.g.c.e("BillingClient", "Billing service unavailable on device.");
                billingResult = o_2.c;
            }
            // Runs synchronously on every path except a successful bind.
            listener.onBillingSetupFinished(billingResult);
        }
    }

}
