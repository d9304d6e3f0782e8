// Stands in for the Play Billing library's product details (com.android.billingclient:billing),
// which the registry does not serve: the details JSON the billing service hands over.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final String originalJson;
    private final JSONObject json;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.originalJson = jsonSkuDetails;
        this.json = new JSONObject(jsonSkuDetails);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    /**
     * The parsed form of getOriginalJson(), for the purchase flow's optional keys
     * (skuDetailsToken, offerIdToken, offer_id, offer_type, serializedDocid).
     */
    public JSONObject getParsedJson() {
        return json;
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getType() {
        return json.optString("type");
    }

    public String getPackageName() {
        return json.optString("packageName");
    }
}
