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

import billing.client.t;
import billing.client.v;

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
    public final BillingManager manager;

    /**
     * Launches the flow for the first SKU only; the outcome of any failure is passed to
     * clientImpl.d, never returned.
     */
    public final void launchBillingFlow(f.c.a.a.g_2 responseCode, List nSkuDetails) {
        BillingManager billingManager = this.manager;
        Intrinsics.checkNotNullParameter(billingManager, "this$0");
        Intrinsics.checkNotNullParameter(responseCode, "responseCode");
        // A non-zero a, a null list or an empty list ends the method silently; entries after index
        // 0 are ignored.
        if (responseCode.a == 0 && !(nSkuDetails == null || nSkuDetails.isEmpty())) {
            SkuDetails details = (SkuDetails) nSkuDetails.get(0);
            ArrayList skuDetailsList = new ArrayList<>();
            skuDetailsList.add(details);
            if (skuDetailsList.isEmpty()) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            // A null first entry surfaces as an exception rather than as a reported result.
            if (skuDetailsList.contains(null)) {
                throw new IllegalArgumentException("SKU cannot be null.");
            }
            if (skuDetailsList.size() > 1) {
                SkuDetails firstSku = (SkuDetails) skuDetailsList.get(0);
                String firstSkuType = firstSku.a();
                int typeCheckSize = skuDetailsList.size();
                for (int i = 0; i < typeCheckSize; i++) {
                    SkuDetails skuDetails = (SkuDetails) skuDetailsList.get(i);
                    if (!firstSkuType.equals("play_pass_subs") && !skuDetails.a().equals("play_pass_subs") && !firstSkuType.equals(skuDetails.a())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                }
                String firstSkuPackageName = firstSku.b();
                int packageCheckSize = skuDetailsList.size();
                for (int i = 0; i < packageCheckSize; i++) {
                    SkuDetails skuDetails2 = (SkuDetails) skuDetailsList.get(i);
                    if (!firstSkuType.equals("play_pass_subs") && !skuDetails2.a().equals("play_pass_subs")
                            && !firstSkuPackageName.equals(skuDetails2.b())) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }
            f.c.a.a.f_2 flowParams = new f.c.a.a.f_2();
            // a becomes true whenever the SKU's b() is non-empty, and the extra-params check below
            // then demands clientImpl.k.
            flowParams.a = !((SkuDetails) skuDetailsList.get(0)).b().isEmpty();
            // All other optional params stay unset, so only a and g can influence the capability
            // checks.
            flowParams.b = null;
            flowParams.d = null;
            flowParams.c = null;
            flowParams.e = 0;
            flowParams.g = new ArrayList<>(skuDetailsList);
            flowParams.h = false;
            flowParams.f = zzu.zzh();
            Intrinsics.checkNotNullExpressionValue(flowParams, "newBuilder()\n           \u2026                 .build()");
            // A null client ends the method without reporting any result.
            f.c.a.a.b billingClient = billingManager.billingClient;
            if (billingClient != null) {
                Activity activity = billingManager.activity;
                f.c.a.a.c clientImpl = (f.c.a.a.c) billingClient;
                f.c.a.a.g_2 result;
                // break failed passes the stored result to clientImpl.d; break disconnected
                // reports o_2.l instead; a plain return reports nothing.
                failed: {
                    disconnected: {
                        // When clientImpl.a() is false, control skips straight to reporting o_2.l.
                        if (clientImpl.a()) {
                            ArrayList selectedSkus = new ArrayList<>();
                            selectedSkus.addAll(flowParams.g);
                            zzu productParamsList = flowParams.f;
                            Iterator skuIterator = selectedSkus.iterator();
                            SkuDetails firstSkuDetails = (SkuDetails) (skuIterator.hasNext() ? skuIterator.next() : null);
                            Iterator productIterator = productParamsList.iterator();
                            f.c.a.a.e_2 firstProductParams = (f.c.a.a.e_2) (productIterator.hasNext() ? productIterator.next() : null);
                            // Throws if selectedSkus is empty; here it always holds the single
                            // entry added above.
                            Objects.requireNonNull(firstSkuDetails);
                            String skuId = firstSkuDetails.b.optString("productId");
                            String skuType = firstSkuDetails.a();
                            // Capability checks run in this order, and the first failing one
                            // decides the reported result.
                            if (skuType.equals("subs") && !clientImpl.h) {
                                f.e.a.d.g.g.c.f("BillingClient", "Current client doesn't support subscriptions.");
                                result = f.c.a.a.o_2.n;
                                break failed;
                            }
                            if ((flowParams.h || flowParams.b != null || flowParams.d != null || flowParams.e != 0 || flowParams.a)
                                    && !clientImpl.k) {
                                f.e.a.d.g.g.c.f("BillingClient",
                                        "Current client doesn't support extra params for buy intent.");
                                result = f.c.a.a.o_2.h;
                                break failed;
                            }
                            if (selectedSkus.size() > 1 && !clientImpl.r) {
                                f.e.a.d.g.g.c.f("BillingClient", "Current client doesn't support multi-item purchases.");
                                result = f.c.a.a.o_2.s;
                                break failed;
                            }
                            if (!productParamsList.isEmpty() && !clientImpl.s) {
                                f.e.a.d.g.g.c.f("BillingClient",
                                        "Current client doesn't support purchases with ProductDetails.");
                                result = f.c.a.a.o_2.u;
                                break failed;
                            }
                            boolean alternativeBilling = clientImpl.u;
                            if (alternativeBilling && !clientImpl.k) {
                                f.e.a.d.g.g.c.f("BillingClient", "Current client doesn't support alternative billing.");
                                result = f.c.a.a.o_2.w;
                                break failed;
                            }
                            Handler handler;
                            Callable callable;
                            // Only with clientImpl.k are flowParams and extraParams sent;
                            // otherwise v receives just the SKU id and type.
                            if (clientImpl.k) {
                                boolean supportsApi9 = clientImpl.m;
                                boolean pendingPurchasesEnabled = clientImpl.t;
                                String libraryVersion = clientImpl.b;
                                int loggerConstant = f.e.a.d.g.g.c.a;
                                Bundle extraParams = new Bundle();
                                extraParams.putString("playBillingLibraryVersion", libraryVersion);
                                int prorationMode = flowParams.e;
                                // A prorationMode of 0 means unset and is left out of the bundle.
                                if (prorationMode != 0) {
                                    extraParams.putInt("prorationMode", prorationMode);
                                }
                                if (!TextUtils.isEmpty(flowParams.b)) {
                                    extraParams.putString("accountId", flowParams.b);
                                }
                                if (!TextUtils.isEmpty(flowParams.d)) {
                                    extraParams.putString("obfuscatedProfileId", flowParams.d);
                                }
                                if (flowParams.h) {
                                    extraParams.putBoolean("vr", true);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putStringArrayList("skusToReplace",
                                            new ArrayList<>(Arrays.asList(new String[]{null})));
                                }
                                if (!TextUtils.isEmpty(flowParams.c)) {
                                    extraParams.putString("oldSkuPurchaseToken", flowParams.c);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putString("oldSkuPurchaseId", null);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putString("paymentsPurchaseParams", null);
                                }
                                // Pending purchases are requested only when both m and t hold on
                                // the client.
                                if (supportsApi9 && pendingPurchasesEnabled) {
                                    extraParams.putBoolean("enablePendingPurchases", true);
                                }
                                if (alternativeBilling) {
                                    extraParams.putBoolean("enableAlternativeBilling", true);
                                }
                                ArrayList<String> additionalSkus;
                                ArrayList<String> additionalSkuTypes;
                                if (!selectedSkus.isEmpty()) {
                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                    ArrayList<String> offerIdTokens = new ArrayList<>();
                                    ArrayList<String> offerIds = new ArrayList<>();
                                    ArrayList<Integer> offerTypes = new ArrayList<>();
                                    ArrayList<String> serializedDocids = new ArrayList<>();
                                    boolean hasOfferIdToken = false;
                                    boolean hasOfferId = false;
                                    boolean hasOfferType = false;
                                    boolean hasSerializedDocid = false;
                                    // Offer lists get one entry per SKU, even an empty one, so
                                    // indexes match SKU order; e.g. SKUs with offer ids "" and "x"
                                    // give ["", "x"].
                                    for (SkuDetails skuDetails : (ArrayList<SkuDetails>) selectedSkus) {
                                        // skuDetailsTokens is the exception: empty tokens are
                                        // skipped, so its indexes need not match the SKU order.
                                        if (!skuDetails.b.optString("skuDetailsToken").isEmpty()) {
                                            skuDetailsTokens.add(skuDetails.b.optString("skuDetailsToken"));
                                        }
                                        String offerIdToken = skuDetails.b.optString("offerIdToken");
                                        // Falls back to the "offer_id_token" key when
                                        // "offerIdToken" is empty.
                                        if (offerIdToken.isEmpty()) {
                                            offerIdToken = skuDetails.b.optString("offer_id_token");
                                        }
                                        String offerId = skuDetails.b.optString("offer_id");
                                        int offerType = skuDetails.b.optInt("offer_type");
                                        String serializedDocid = skuDetails.b.optString("serializedDocid");
                                        offerIdTokens.add(offerIdToken);
                                        hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                                        offerIds.add(offerId);
                                        hasOfferId |= !TextUtils.isEmpty(offerId);
                                        offerTypes.add(Integer.valueOf(offerType));
                                        // An offer type of 0 counts as unset; the list is sent
                                        // only if some SKU has a non-zero type.
                                        hasOfferType |= offerType != 0;
                                        hasSerializedDocid |= !TextUtils.isEmpty(serializedDocid);
                                        serializedDocids.add(serializedDocid);
                                    }
                                    // Each list is added only if at least one SKU filled it,
                                    // keeping the bundle free of all-empty lists.
                                    if (!skuDetailsTokens.isEmpty()) {
                                        extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                    }
                                    if (hasOfferIdToken) {
                                        extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                    }
                                    if (hasOfferId) {
                                        extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                    }
                                    if (hasOfferType) {
                                        extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                    }
                                    if (hasSerializedDocid) {
                                        extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                                    }
                                    // The first SKU travels separately as skuId, so n SKUs give
                                    // n-1 additional entries; for example, 3 SKUs give 2.
                                    if (selectedSkus.size() > 1) {
                                        additionalSkus = new ArrayList<>(selectedSkus.size() - 1);
                                        additionalSkuTypes = new ArrayList<>(selectedSkus.size() - 1);
                                        for (int i = 1; i < selectedSkus.size(); i++) {
                                            additionalSkus.add(((SkuDetails) selectedSkus.get(i)).b.optString("productId"));
                                            additionalSkuTypes.add(((SkuDetails) selectedSkus.get(i)).a());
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
                                        f.c.a.a.e_2 productParams = (f.c.a.a.e_2) productParamsList.get(0);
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
                                // clientImpl.p, otherwise o_2.t is reported.
                                if (extraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !clientImpl.p) {
                                    result = f.c.a.a.o_2.t;
                                    break failed;
                                }
                                boolean hasSkuPackageName;
                                // A non-empty package name is forwarded and later allows api
                                // version 15.
                                if (!TextUtils.isEmpty(firstSkuDetails.b())) {
                                    extraParams.putString("skuPackageName", firstSkuDetails.b());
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
                                // A null intent is only logged, and the launch continues without
                                // proxy details.
                                Intent activityIntent = activity.getIntent();
                                if (activityIntent == null) {
                                    f.e.a.d.g.g.c.f("BillingClient", "Activity's intent is null.");
                                } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                                    String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                                    extraParams.putString("proxyPackage", proxyPackage);
                                    // A missing proxy package does not abort the launch; its
                                    // version is sent as "package not found".
                                    try {
                                        extraParams.putString("proxyPackageVersion",
                                                clientImpl.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                    } catch (PackageManager.NameNotFoundException notFound) {
                                        extraParams.putString("proxyPackageVersion", "package not found");
                                    }
                                }
                                int apiVersion;
                                // Picks the highest version the client allows: 17, then 15, then
                                // 9, else 7 if h is set or 6.
                                if (clientImpl.s && !productParamsList.isEmpty()) {
                                    apiVersion = 17;
                                } else if (clientImpl.q && hasSkuPackageName) {
                                    apiVersion = 15;
                                } else if (clientImpl.m) {
                                    apiVersion = 9;
                                } else {
                                    apiVersion = flowParams.h ? 7 : 6;
                                }
                                t buyIntentCall = new t(clientImpl, apiVersion, skuId, skuType, flowParams, extraParams);
                                handler = clientImpl.c_3;
                                callable = buyIntentCall;
                            } else {
                                v simpleBuyIntentCall = new v(clientImpl, skuId, skuType);
                                handler = clientImpl.c_3;
                                callable = simpleBuyIntentCall;
                            }
                            // The same 5000 ms limit is used both for scheduling the call and for
                            // the wait below.
                            Future future = clientImpl.g(callable, 5000L, null, handler);
                            try {
                                // Blocks the calling thread for up to 5 seconds.
                                Bundle buyResponse = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                int buyResponseCode = f.e.a.d.g.g.c.a(buyResponse, "BillingClient");
                                String debugMessage = f.e.a.d.g.g.c.d(buyResponse, "BillingClient");
                                // A non-zero code is reported with its debug message, and the
                                // method returns here rather than through the labels.
                                if (buyResponseCode != 0) {
                                    f.e.a.d.g.g.c.f("BillingClient",
                                            new StringBuilder(52).append("Unable to buy item, Error response code: ")
                                            .append(buyResponseCode).toString());
                                    f.c.a.a.g_2 errorResult = new f.c.a.a.g_2();
                                    errorResult.a = buyResponseCode;
                                    errorResult.b = debugMessage;
                                    clientImpl.d(errorResult);
                                    return;
                                }
                                // On success the PendingIntent goes to ProxyBillingActivity, and
                                // no result is passed to clientImpl.d.
                                Intent buyIntent = new Intent(activity, ProxyBillingActivity.class);
                                buyIntent.putExtra("BUY_INTENT", (PendingIntent) buyResponse.getParcelable("BUY_INTENT"));
                                activity.startActivity(buyIntent);
                            } catch (TimeoutException | CancellationException e) {
                                f.e.a.d.g.g.c.g("BillingClient",
                                        "Time out while launching billing flow. Try to reconnect", e);
                                result = f.c.a.a.o_2.m;
                                break failed;
                            } catch (Exception e) {
                                f.e.a.d.g.g.c.g("BillingClient",
                                        "Exception while launching billing flow. Try to reconnect", e);
                                break disconnected;
                            }
                            f.c.a.a.g_2 okResult = f.c.a.a.o_2.k;
                            return;
                        }
                    }
                    result = f.c.a.a.o_2.l;
                }
                // Every failure path that breaks out of the labels reaches this call exactly once.
                clientImpl.d(result);
            }
        }
    }

    public PurchaseFlowLauncher(BillingManager billingManager) {
        this.manager = billingManager;
    }
}
