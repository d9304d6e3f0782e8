/*
 * Click handler for restoring purchases on the welcome screen. It asks the activity's billing
 * manager to query owned SKUs and logs "ONBRD_RECABB".
 */
package welcome;

import android.view.View;

import com.cylanix.b2c.android.main.welcome.WelcomeActivity;

import app.base.response.BaseActivity;
import app.billing.BillingManager;

import kotlin.jvm.internal.Intrinsics;

public final class WelcomeRestorePurchaseListener implements View.OnClickListener {
    public final WelcomeActivity activity;

    public WelcomeRestorePurchaseListener(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity baseActivity = this.activity;
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        BillingManager billingManager = baseActivity.billingManager;
        // When billingManager is null the query is skipped, but the event is still logged.
        if (billingManager != null) {
            billingManager.queryOwnedSkus();
        }
        baseActivity.logAnalyticsEvent("ONBRD_RECABB", "");
    }
}
