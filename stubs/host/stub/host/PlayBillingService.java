// Stands in for the Play Store's billing service (package com.android.vending, bound with the
// action com.android.vending.billing.InAppBillingService.BIND), which cannot be had here. It
// answers unpaid: no purchases, and a purchase flow that ends cancelled (or "already owned" for
// a SKU it reports). Only a test's own call to addPurchase makes it report a purchase.
package stub.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import billing.client.BillingService;

public final class PlayBillingService extends Binder implements BillingService {
    public static final String PACKAGE_NAME = "com.android.vending";
    public static final String BIND_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    private static final ComponentName COMPONENT =
            new ComponentName(PACKAGE_NAME, "com.android.vending.billing.InAppBillingService");

    private static final int OK = 0;
    private static final int USER_CANCELED = 1;
    private static final int ITEM_ALREADY_OWNED = 7;

    private final List<String> purchaseTypes = new ArrayList<>();
    private final List<JSONObject> purchases = new ArrayList<>();
    private final List<String> signatures = new ArrayList<>();
    /** Purchase tokens the app acknowledged, in order. */
    public final List<String> acknowledgedTokens = new ArrayList<>();

    private static PlayBillingService installed;

    private PlayBillingService() {
        attachInterface(this, DESCRIPTOR);
    }

    /**
     * Makes the service resolvable and bindable for the application's billing client.
     */
    public static PlayBillingService install(Application application) {
        PlayBillingService service = new PlayBillingService();
        shadowOf(application.getPackageManager()).addServiceIfNotPresent(COMPONENT);
        shadowOf(application.getPackageManager()).addIntentFilterForService(COMPONENT, new IntentFilter(BIND_ACTION));
        Intent bindIntent = new Intent(BIND_ACTION).setPackage(PACKAGE_NAME).setComponent(COMPONENT);
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(bindIntent, COMPONENT, service);
        return installed = service;
    }

    /** The service the host installed for the running test's app. */
    public static PlayBillingService installed() {
        return installed;
    }

    /**
     * A test's own call: from now on the service reports this purchase of the given type
     * ("subs" or "inapp"). The JSON is the purchase's, e.g. productId, purchaseToken,
     * purchaseState, acknowledged.
     */
    public synchronized void addPurchase(String type, String purchaseJson, String signature) {
        try {
            purchases.add(new JSONObject(purchaseJson));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        purchaseTypes.add(type);
        signatures.add(signature);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion >= 3 && apiVersion <= 17 ? OK : 3;
    }

    @Override
    public synchronized Bundle getPurchases(int apiVersion, String packageName, String type) {
        ArrayList<String> data = new ArrayList<>();
        ArrayList<String> dataSignatures = new ArrayList<>();
        for (int i = 0; i < purchases.size(); i++) {
            if (purchaseTypes.get(i).equals(type)) {
                data.add(purchases.get(i).toString());
                dataSignatures.add(signatures.get(i));
            }
        }
        // The reply leaves out INAPP_PURCHASE_ITEM_LIST and a continuation token, which the Play
        // Store also sends, and every matching purchase comes back in this one reply.
        Bundle reply = reply(OK);
        reply.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        reply.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", dataSignatures);
        return reply;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
        ArrayList<String> details = new ArrayList<>();
        ArrayList<String> ids = skus.getStringArrayList("ITEM_ID_LIST");
        if (ids != null) {
            for (String id : ids) {
                try {
                    // Each entry carries only productId, type and packageName, whereas the Play
                    // Store's details also give price, title and description.
                    details.add(new JSONObject().put("productId", id).put("type", type)
                            .put("packageName", packageName).toString());
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        Bundle reply = reply(OK);
        reply.putStringArrayList("DETAILS_LIST", details);
        return reply;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type) {
        // No BUY_INTENT goes in the reply, so no purchase screen opens and the response code alone
        // gives the outcome, whereas the Play Store answers OK with a pending intent and reports
        // the outcome after the flow ends.
        return reply(owns(sku) ? ITEM_ALREADY_OWNED : USER_CANCELED);
    }

    @Override
    public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type,
                                          Bundle extraParams) {
        return getBuyIntent(apiVersion, packageName, sku, type);
    }

    @Override
    public synchronized Bundle acknowledgePurchase(int apiVersion, String packageName, String purchaseToken,
                                                   Bundle extraParams) {
        for (JSONObject purchase : purchases) {
            if (purchaseToken.equals(purchase.optString("purchaseToken", purchase.optString("token")))) {
                try {
                    purchase.put("acknowledged", true);
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                acknowledgedTokens.add(purchaseToken);
                return reply(OK);
            }
        }
        return reply(8);
    }

    private synchronized boolean owns(String sku) {
        for (JSONObject purchase : purchases) {
            if (sku.equals(purchase.optString("productId"))) {
                return true;
            }
        }
        return false;
    }

    private static Bundle reply(int responseCode) {
        Bundle reply = new Bundle();
        reply.putInt("RESPONSE_CODE", responseCode);
        return reply;
    }
}
