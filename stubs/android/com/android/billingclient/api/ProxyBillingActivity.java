// Stands in for the Play Billing library's proxy activity (com.android.billingclient:billing),
// which the registry does not serve. It starts the buy intent the billing service returned
// (extra "BUY_INTENT") and hands the outcome back to the app as the broadcast
// "com.android.vending.billing.PURCHASES_UPDATED": the extras of the service's result, with
// "RESPONSE_CODE" 1 (user cancelled) or 6 (error) when the result carries none.
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

public class ProxyBillingActivity extends Activity {
    private static final int REQUEST_CODE_PURCHASE = 100;
    private static final int RESPONSE_USER_CANCELED = 1;
    private static final int RESPONSE_ERROR = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated while the flow is under way: the result is still to come.
        if (savedInstanceState != null) {
            return;
        }
        PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT");
        if (buyIntent == null) {
            Log.w("ProxyBillingActivity", "No buy intent to start.");
            sendPurchasesUpdated(new Bundle(), RESPONSE_ERROR);
            finish();
            return;
        }
        try {
            startIntentSenderForResult(buyIntent.getIntentSender(), REQUEST_CODE_PURCHASE, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            Log.w("ProxyBillingActivity", "Unable to start the buy intent.", e);
            sendPurchasesUpdated(new Bundle(), RESPONSE_ERROR);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PURCHASE) {
            Bundle extras = data != null ? data.getExtras() : null;
            sendPurchasesUpdated(extras != null ? extras : new Bundle(),
                    resultCode == RESULT_CANCELED ? RESPONSE_USER_CANCELED : RESPONSE_ERROR);
        }
        finish();
    }

    private void sendPurchasesUpdated(Bundle result, int responseCodeIfMissing) {
        Intent update = new Intent("com.android.vending.billing.PURCHASES_UPDATED");
        update.setPackage(getPackageName());
        update.putExtras(result);
        if (!result.containsKey("RESPONSE_CODE")) {
            update.putExtra("RESPONSE_CODE", responseCodeIfMissing);
        }
        sendBroadcast(update);
    }
}
