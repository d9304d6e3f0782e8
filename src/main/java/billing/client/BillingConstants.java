package billing.client;

import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared values and helpers of the billing client: the worker thread count, the reading of the
 * billing service's reply Bundles and the client's log lines.
 */
public final class BillingConstants {

    public static final int THREAD_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * The reply's RESPONSE_CODE; a missing reply or code counts as ERROR (6).
     */
    public static int getResponseCode(Bundle bundle, String tag) {
        if (bundle == null || !(bundle.get("RESPONSE_CODE") instanceof Integer)) {
            logWarn(tag, "Reply without a response code.");
            return 6;
        }
        return bundle.getInt("RESPONSE_CODE");
    }

    public static String getDebugMessage(Bundle bundle, String tag) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }

    /**
     * The purchases a reply carries (INAPP_PURCHASE_DATA_LIST with INAPP_DATA_SIGNATURE_LIST), or
     * null when it carries none or one cannot be read.
     */
    public static List<Purchase> getPurchases(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        ArrayList<String> data = bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        ArrayList<String> signatures = bundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
        if (data == null) {
            return null;
        }
        List<Purchase> purchases = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            String signature = signatures != null && i < signatures.size() ? signatures.get(i) : "";
            try {
                purchases.add(new Purchase(data.get(i), signature));
            } catch (JSONException e) {
                logWarn("BillingClient", "Got an exception trying to decode the purchase!", e);
                return null;
            }
        }
        return purchases;
    }

    public static void logVerbose(String tag, String message) {
        Log.v(tag, message);
    }

    public static void logWarn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logWarn(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }
}
