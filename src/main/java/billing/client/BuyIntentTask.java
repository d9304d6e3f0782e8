package billing.client;

import android.os.Bundle;

import java.util.concurrent.Callable;

/**
 * Asks the billing service for the buy intent of one SKU; its reply Bundle is the task's value.
 * Without extra params the plain request (API version 3) is made.
 */
public final class BuyIntentTask implements Callable<Bundle> {
    public final BillingClientImpl billingClient;
    public final int apiVersion;
    public final String skuId;
    public final String skuType;
    public final BillingRequestParams flowParams;
    public final Bundle extraParams;

    public BuyIntentTask(BillingClientImpl billingClient, int apiVersion, String skuId, String skuType,
                         BillingRequestParams flowParams, Bundle extraParams) {
        this.billingClient = billingClient;
        this.apiVersion = apiVersion;
        this.skuId = skuId;
        this.skuType = skuType;
        this.flowParams = flowParams;
        this.extraParams = extraParams;
    }

    public BuyIntentTask(BillingClientImpl billingClient, String skuId, String skuType) {
        this(billingClient, 3, skuId, skuType, null, null);
    }

    @Override
    public Bundle call() throws Exception {
        String packageName = billingClient.context.getPackageName();
        if (extraParams == null) {
            return billingClient.service.getBuyIntent(apiVersion, packageName, skuId, skuType);
        }
        return billingClient.service.getBuyIntentExtraParams(apiVersion, packageName, skuId, skuType, extraParams);
    }
}
