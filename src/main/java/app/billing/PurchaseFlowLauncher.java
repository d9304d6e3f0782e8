/*
 * Opens the purchase screen for one product once a SKU-details query has answered.
 * launchBillingFlow takes the first details entry, wraps it in BillingRequestParams, then tests
 * the BillingClientImpl capability flags one after another, and the first unmet one ends the
 * attempt with a matching result passed to clientImpl.postResult. When every test passes, it
 * builds either a full extras bundle or a plain request, runs a BuyIntentTask through
 * submitWithTimeout, waits up to 5000 ms for the reply, and on code 0 starts ProxyBillingActivity
 * with the returned BUY_INTENT. billingClient and activity are read from the shared BillingManager
 * on each call.
 */
package app.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zzu;

import billing.client.BillingClient;
import billing.client.BillingClientImpl;
import billing.client.BillingConstants;
import billing.client.BillingRequestParams;
import billing.client.BillingResult;
import billing.client.BillingResultConstants;
import billing.client.BuyIntentTask;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Launch play billing flow with purchase flow params.
 */
public final class PurchaseFlowLauncher {
    /**
     * Shared manager whose billingClient and activity are read when launchBillingFlow runs; a null
     * billingClient at that moment makes the whole call a no-op with no result posted.
     */
    public final BillingManager manager;

    /**
     * Launches the flow for the first SKU only; the outcome of any failure is passed to
     * clientImpl.postResult, never returned.
     */
    public final void launchBillingFlow(BillingResult billingResult, List queriedSkuDetails) {
        BillingManager billingManager = this.manager;
        Intrinsics.checkNotNullParameter(billingManager, "this$0");
        // Throws if billingResult is null, before any of the list checks run.
        Intrinsics.checkNotNullParameter(billingResult, "responseCode");
        // A non-zero code, a null list or an empty list ends the method silently; entries after index
        // 0 are ignored.
        if (billingResult.responseCode == 0 && !(queriedSkuDetails == null || queriedSkuDetails.isEmpty())) {
            // Elements must be SkuDetails or the cast throws; with a list of three entries, only
            // the first is ever purchased.
            SkuDetails details = (SkuDetails) queriedSkuDetails.get(0);
            ArrayList skuDetailsList = new ArrayList<>();
            skuDetailsList.add(details);
            if (skuDetailsList.isEmpty()) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            // Throws when the entry at index 0 of the queried list is null, since the list built
            // above holds only that entry.
            if (skuDetailsList.contains(null)) {
                throw new IllegalArgumentException("SKU cannot be null.");
            }
            // Needs at least two entries, so with the single entry added above, the type and
            // package checks are skipped.
            if (skuDetailsList.size() > 1) {
                SkuDetails firstSku = (SkuDetails) skuDetailsList.get(0);
                String firstSkuType = firstSku.getType();
                int typeCheckSize = skuDetailsList.size();
                for (int i = 0; i < typeCheckSize; i++) {
                    SkuDetails skuDetails = (SkuDetails) skuDetailsList.get(i);
                    // A pair passes when either the first entry's type or this entry's type is
                    // play_pass_subs; otherwise the types must match, so "subs" first with "inapp"
                    // later throws, while "subs" with "play_pass_subs" passes.
                    if (!firstSkuType.equals("play_pass_subs") && !skuDetails.getType().equals("play_pass_subs") && !firstSkuType.equals(skuDetails.getType())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                }
                String firstSkuPackageName = firstSku.getPackageName();
                int packageCheckSize = skuDetailsList.size();
                for (int i = 0; i < packageCheckSize; i++) {
                    SkuDetails skuDetails = (SkuDetails) skuDetailsList.get(i);
                    // Package names are compared under the same play_pass_subs exemption, still
                    // judged on the first entry's type and this entry's type.
                    if (!firstSkuType.equals("play_pass_subs") && !skuDetails.getType().equals("play_pass_subs")
                            && !firstSkuPackageName.equals(skuDetails.getPackageName())) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }
            // The capability checks and the extras bundle further down read their inputs from
            // these fields.
            BillingRequestParams flowParams = new BillingRequestParams();
            // enabled becomes true whenever the SKU's package name is non-empty, and the extra-params
            // check below then demands clientImpl.extraParamsSupported.
            flowParams.enabled = !((SkuDetails) skuDetailsList.get(0)).getPackageName().isEmpty();
            // All other optional params stay unset, so only enabled and skus can influence the capability
            // checks.
            flowParams.accountId = null;
            flowParams.obfuscatedProfileId = null;
            flowParams.oldSkuPurchaseToken = null;
            flowParams.prorationMode = 0;
            // A copy of the one-entry list, so flowParams keeps its own list apart from
            // skuDetailsList.
            flowParams.skuDetailsList = new ArrayList<>(skuDetailsList);
            flowParams.vrPurchaseFlow = false;
            flowParams.productParamsList = zzu.zzh();
            // Only asserts that flowParams is non-null, which holds for the object created above.
            Intrinsics.checkNotNullExpressionValue(flowParams, "newBuilder()\n           \u2026                 .build()");
            // A null client ends the call with nothing posted, unlike the not-ready case below,
            // which reports CLIENT_NOT_READY.
            BillingClient billingClient = billingManager.billingClient;
            if (billingClient != null) {
                Activity activity = billingManager.activity;
                // The cast assumes the manager's client is a BillingClientImpl, since the code
                // below reads its capability flags and calls its submitWithTimeout and postResult;
                // any other implementation throws ClassCastException.
                BillingClientImpl clientImpl = (BillingClientImpl) billingClient;
                // Set on each path that reaches postResult at the end, either to one of the
                // BillingResultConstants values or, through the disconnected label, to
                // CLIENT_NOT_READY.
                BillingResult result;
                // break failed passes the stored result to clientImpl.postResult; break
                // disconnected reports CLIENT_NOT_READY instead; a plain return reports nothing.
                failed: {
                    disconnected: {
                        // When clientImpl.isReady() is false, control skips straight to reporting
                        // CLIENT_NOT_READY.
                        if (clientImpl.isReady()) {
                            // Working copy of the SKUs; its first element supplies the SKU id and
                            // type that every request carries, and the rest become additionalSkus
                            // when there are several.
                            ArrayList selectedSkus = new ArrayList<>();
                            selectedSkus.addAll(flowParams.skuDetailsList);
                            zzu productParamsList = flowParams.productParamsList;
                            Iterator skuIterator = selectedSkus.iterator();
                            SkuDetails firstSkuDetails = (SkuDetails) (skuIterator.hasNext() ? skuIterator.next() : null);
                            Iterator productIterator = productParamsList.iterator();
                            // First product-params entry, or null when that list is empty; it is
                            // consulted only later, when the first SKU has no package name.
                            Object firstProductParams = productIterator.hasNext() ? productIterator.next() : null;
                            // Throws NullPointerException when flowParams.skuDetailsList is empty;
                            // here it always holds the entry taken from launchBillingFlow's
                            // argument.
                            Objects.requireNonNull(firstSkuDetails);
                            String skuId = firstSkuDetails.getSku();
                            String skuType = firstSkuDetails.getType();
                            // The tests run in this fixed order and stop at the first failure, so
                            // a "subs" SKU on a client lacking both subscription and extra-params
                            // support reports SUBSCRIPTIONS_NOT_SUPPORTED, never
                            // EXTRA_PARAMS_NOT_SUPPORTED.
                            if (skuType.equals("subs") && !clientImpl.subscriptionsSupported) {
                                BillingConstants.logWarn("BillingClient", "Current client doesn't support subscriptions.");
                                result = BillingResultConstants.SUBSCRIPTIONS_NOT_SUPPORTED;
                                break failed;
                            }
                            if ((flowParams.vrPurchaseFlow || flowParams.accountId != null || flowParams.obfuscatedProfileId != null || flowParams.prorationMode != 0 || flowParams.enabled)
                                    && !clientImpl.extraParamsSupported) {
                                BillingConstants.logWarn("BillingClient",
                                        "Current client doesn't support extra params for buy intent.");
                                result = BillingResultConstants.EXTRA_PARAMS_NOT_SUPPORTED;
                                break failed;
                            }
                            // selectedSkus holds one entry on this path, so multiItemSupported
                            // does not affect it.
                            if (selectedSkus.size() > 1 && !clientImpl.multiItemSupported) {
                                BillingConstants.logWarn("BillingClient", "Current client doesn't support multi-item purchases.");
                                result = BillingResultConstants.MULTI_ITEM_NOT_SUPPORTED;
                                break failed;
                            }
                            if (!productParamsList.isEmpty() && !clientImpl.productDetailsSupported) {
                                BillingConstants.logWarn("BillingClient",
                                        "Current client doesn't support purchases with ProductDetails.");
                                result = BillingResultConstants.PRODUCT_DETAILS_NOT_SUPPORTED;
                                break failed;
                            }
                            // Alternative billing is signalled only through the extras bundle,
                            // which is built solely when extraParamsSupported holds, so enabling
                            // it without that support fails here.
                            boolean alternativeBilling = clientImpl.alternativeBillingEnabled;
                            if (alternativeBilling && !clientImpl.extraParamsSupported) {
                                BillingConstants.logWarn("BillingClient", "Current client doesn't support alternative billing.");
                                result = BillingResultConstants.ALTERNATIVE_BILLING_NOT_SUPPORTED;
                                break failed;
                            }
                            // Both branches below set these two, which are then handed to
                            // submitWithTimeout together.
                            Handler handler;
                            Callable callable;
                            // Only with clientImpl.extraParamsSupported are flowParams and extraParams sent;
                            // otherwise the plain request gets just the SKU id and type.
                            if (clientImpl.extraParamsSupported) {
                                boolean supportsApi9 = clientImpl.apiVersion9Supported;
                                boolean pendingPurchasesEnabled = clientImpl.enablePendingPurchases;
                                String libraryVersion = clientImpl.version;
                                // Most keys are added only when their value is set, so an unset
                                // option is absent from the bundle rather than present with an
                                // empty value.
                                Bundle extraParams = new Bundle();
                                // Written on every extras request, taken from clientImpl.version.
                                extraParams.putString("playBillingLibraryVersion", libraryVersion);
                                int prorationMode = flowParams.prorationMode;
                                if (prorationMode != 0) {
                                    extraParams.putInt("prorationMode", prorationMode);
                                }
                                if (!TextUtils.isEmpty(flowParams.accountId)) {
                                    extraParams.putString("accountId", flowParams.accountId);
                                }
                                if (!TextUtils.isEmpty(flowParams.obfuscatedProfileId)) {
                                    extraParams.putString("obfuscatedProfileId", flowParams.obfuscatedProfileId);
                                }
                                if (flowParams.vrPurchaseFlow) {
                                    extraParams.putBoolean("vr", true);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putStringArrayList("skusToReplace",
                                            new ArrayList<>(Arrays.asList(new String[]{null})));
                                }
                                if (!TextUtils.isEmpty(flowParams.oldSkuPurchaseToken)) {
                                    extraParams.putString("oldSkuPurchaseToken", flowParams.oldSkuPurchaseToken);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putString("oldSkuPurchaseId", null);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putString("paymentsPurchaseParams", null);
                                }
                                // Pending purchases are requested only when both apiVersion9Supported and
                                // enablePendingPurchases hold on the client.
                                if (supportsApi9 && pendingPurchasesEnabled) {
                                    extraParams.putBoolean("enablePendingPurchases", true);
                                }
                                // Sent only when the client has alternativeBillingEnabled, which
                                // has already passed the extraParamsSupported test above.
                                if (alternativeBilling) {
                                    extraParams.putBoolean("enableAlternativeBilling", true);
                                }
                                ArrayList<String> additionalSkus;
                                ArrayList<String> additionalSkuTypes;
                                // selectedSkus holds at least the entry checked by requireNonNull
                                // above, so this branch is the one taken here.
                                if (!selectedSkus.isEmpty()) {
                                    // offerIdTokens, offerIds, offerTypes and serializedDocids get
                                    // one element per SKU, blank or not, so their positions line
                                    // up with selectedSkus; skuDetailsTokens keeps only non-empty
                                    // tokens, and each has* flag records whether any SKU had a
                                    // non-blank value.
                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                    ArrayList<String> offerIdTokens = new ArrayList<>();
                                    ArrayList<String> offerIds = new ArrayList<>();
                                    ArrayList<Integer> offerTypes = new ArrayList<>();
                                    ArrayList<String> serializedDocids = new ArrayList<>();
                                    boolean hasOfferIdToken = false;
                                    boolean hasOfferId = false;
                                    boolean hasOfferType = false;
                                    boolean hasSerializedDocid = false;
                                    for (SkuDetails skuDetails : (ArrayList<SkuDetails>) selectedSkus) {
                                        if (!skuDetails.getParsedJson().optString("skuDetailsToken").isEmpty()) {
                                            skuDetailsTokens.add(skuDetails.getParsedJson().optString("skuDetailsToken"));
                                        }
                                        String offerIdToken = skuDetails.getParsedJson().optString("offerIdToken");
                                        // When offerIdToken reads empty, the offer_id_token key is
                                        // tried as a fallback; if both are empty, the SKU
                                        // contributes an empty string.
                                        if (offerIdToken.isEmpty()) {
                                            offerIdToken = skuDetails.getParsedJson().optString("offer_id_token");
                                        }
                                        String offerId = skuDetails.getParsedJson().optString("offer_id");
                                        int offerType = skuDetails.getParsedJson().optInt("offer_type");
                                        String serializedDocid = skuDetails.getParsedJson().optString("serializedDocid");
                                        offerIdTokens.add(offerIdToken);
                                        hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                        offerIds.add(offerId);
                                        hasOfferId |= !TextUtils.isEmpty(offerId);
                                        offerTypes.add(Integer.valueOf(offerType));
                                        // An offer type of 0 is treated as absent; for two SKUs
                                        // with types 0 and 2, hasOfferType becomes true and
                                        // SKU_OFFER_TYPE_LIST is [0, 2].
                                        hasOfferType |= offerType != 0;
                                        hasSerializedDocid |= !TextUtils.isEmpty(serializedDocid);
                                        serializedDocids.add(serializedDocid);
                                    }
                                    if (!skuDetailsTokens.isEmpty()) {
                                        extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                    }
                                    if (hasOfferIdToken) {
                                        extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                    }
                                    // A list is sent as soon as any SKU has a value, and it then
                                    // includes the blanks: offer ids "" and "a" give
                                    // SKU_OFFER_ID_LIST ["", "a"].
                                    if (hasOfferId) {
                                        extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                    }
                                    if (hasOfferType) {
                                        extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                    }
                                    if (hasSerializedDocid) {
                                        extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                                    }
                                    // The first SKU travels as skuId in the request itself, so
                                    // only the others are listed: with three SKUs, additionalSkus
                                    // and additionalSkuTypes each get the ids and types at indices
                                    // 1 and 2.
                                    if (selectedSkus.size() > 1) {
                                        additionalSkus = new ArrayList<>(selectedSkus.size() - 1);
                                        additionalSkuTypes = new ArrayList<>(selectedSkus.size() - 1);
                                        for (int i = 1; i < selectedSkus.size(); i++) {
                                            additionalSkus.add(((SkuDetails) selectedSkus.get(i)).getSku());
                                            additionalSkuTypes.add(((SkuDetails) selectedSkus.get(i)).getType());
                                        }
                                        extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                        extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                    }
                                } else {
                                    additionalSkus = new ArrayList<>(productParamsList.size() - 1);
                                    additionalSkuTypes = new ArrayList<>(productParamsList.size() - 1);
                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                    ArrayList<String> offerIdTokens = new ArrayList<>();
                                    if (productParamsList.size() > 0) {
                                        Object productParams = productParamsList.get(0);
                                        throw null;
                                    }
                                    extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                    if (!skuDetailsTokens.isEmpty()) {
                                        extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                    }
                                    if (!additionalSkus.isEmpty()) {
                                        extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                        extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                    }
                                }
                                // Checked only after the bundle is built; offer tokens need
                                // clientImpl.offerTokensSupported, otherwise OFFER_TOKEN_NOT_SUPPORTED is reported.
                                if (extraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !clientImpl.offerTokensSupported) {
                                    result = BillingResultConstants.OFFER_TOKEN_NOT_SUPPORTED;
                                    break failed;
                                }
                                // Records whether the first SKU's non-empty package name went into
                                // the bundle as skuPackageName; when false, API version 15 cannot
                                // be chosen below.
                                boolean hasSkuPackageName;
                                if (!TextUtils.isEmpty(firstSkuDetails.getPackageName())) {
                                    extraParams.putString("skuPackageName", firstSkuDetails.getPackageName());
                                    hasSkuPackageName = true;
                                } else {
                                    if (firstProductParams != null) {
                                        throw null;
                                    }
                                    hasSkuPackageName = false;
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putString("accountName", null);
                                }
                                // The activity's launching intent is inspected for a PROXY_PACKAGE
                                // extra; a null intent is only logged, and the flow continues
                                // without proxy keys.
                                Intent activityIntent = activity.getIntent();
                                if (activityIntent == null) {
                                    BillingConstants.logWarn("BillingClient", "Activity's intent is null.");
                                } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                                    String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                                    extraParams.putString("proxyPackage", proxyPackage);
                                    // The proxy package's versionName comes from the package
                                    // manager; if it does not know that package, the version is
                                    // sent as the text "package not found" instead of failing the
                                    // launch.
                                    try {
                                        extraParams.putString("proxyPackageVersion",
                                                clientImpl.context.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                    } catch (PackageManager.NameNotFoundException notFound) {
                                        extraParams.putString("proxyPackageVersion", "package not found");
                                    }
                                }
                                int apiVersion;
                                // Picks the highest version the client allows: 17, then 15, then
                                // 9, else 7 if vrPurchaseFlow is set or 6.
                                if (clientImpl.productDetailsSupported && !productParamsList.isEmpty()) {
                                    apiVersion = 17;
                                } else if (clientImpl.skuPackageNameSupported && hasSkuPackageName) {
                                    apiVersion = 15;
                                } else if (clientImpl.apiVersion9Supported) {
                                    apiVersion = 9;
                                } else {
                                    apiVersion = flowParams.vrPurchaseFlow ? 7 : 6;
                                }
                                // This constructor carries the chosen API version, flowParams and
                                // the extras bundle; the plain one in the other branch gets only
                                // the SKU id and type.
                                BuyIntentTask buyIntentCall = new BuyIntentTask(clientImpl, apiVersion, skuId, skuType, flowParams, extraParams);
                                handler = clientImpl.mainHandler;
                                callable = buyIntentCall;
                            } else {
                                BuyIntentTask simpleBuyIntentCall = new BuyIntentTask(clientImpl, skuId, skuType);
                                handler = clientImpl.mainHandler;
                                callable = simpleBuyIntentCall;
                            }
                            // The task runs through the client's submitWithTimeout with 5000 ms
                            // and mainHandler, and future.get then blocks the calling thread for
                            // up to 5000 ms waiting for the reply bundle.
                            Future future = clientImpl.submitWithTimeout(callable, 5000L, null, handler);
                            try {
                                Bundle buyResponse = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                int buyResponseCode = BillingConstants.getResponseCode(buyResponse, "BillingClient");
                                String debugMessage = BillingConstants.getDebugMessage(buyResponse, "BillingClient");
                                // A non-zero code from the reply is posted with its own debug
                                // message and returns here, bypassing the shared postResult at the
                                // end.
                                if (buyResponseCode != 0) {
                                    BillingConstants.logWarn("BillingClient",
                                            new StringBuilder(52).append("Unable to buy item, Error response code: ")
                                            .append(buyResponseCode).toString());
                                    BillingResult errorResult = new BillingResult();
                                    errorResult.responseCode = buyResponseCode;
                                    errorResult.debugMessage = debugMessage;
                                    clientImpl.postResult(errorResult);
                                    return;
                                }
                                // On success the PendingIntent goes to ProxyBillingActivity, and
                                // no result is passed to clientImpl.postResult.
                                Intent buyIntent = new Intent(activity, ProxyBillingActivity.class);
                                // The BUY_INTENT parcelable from the reply is passed on as a
                                // PendingIntent, and ProxyBillingActivity is started from the
                                // manager's activity.
                                buyIntent.putExtra("BUY_INTENT", (PendingIntent) buyResponse.getParcelable("BUY_INTENT"));
                                activity.startActivity(buyIntent);
                            } catch (TimeoutException | CancellationException e) {
                                BillingConstants.logWarn("BillingClient",
                                        "Time out while launching billing flow. Try to reconnect", e);
                                result = BillingResultConstants.SERVICE_TIMEOUT;
                                break failed;
                            } catch (Exception e) {
                                BillingConstants.logWarn("BillingClient",
                                        "Exception while launching billing flow. Try to reconnect", e);
                                break disconnected;
                            }
                            // Reached only after startActivity succeeds, so nothing is posted for
                            // a launched flow.
                            return;
                        }
                    }
                    // Reached either when isReady() is false or from the general catch above.
                    result = BillingResultConstants.CLIENT_NOT_READY;
                }
                // Single posting point for every result stored before break failed and for
                // CLIENT_NOT_READY.
                clientImpl.postResult(result);
            }
        }
    }

    /**
     * Keeps a reference to the manager; nothing is read from it until launchBillingFlow runs.
     */
    public PurchaseFlowLauncher(BillingManager billingManager) {
        this.manager = billingManager;
    }
}
