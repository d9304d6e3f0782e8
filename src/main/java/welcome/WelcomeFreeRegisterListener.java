/*
 * Click handler for the welcome screen's free-registration choice. It logs "ONBRD_FREE" with the
 * label "REGISTRAZIONE_GRATUITA", then calls the activity's returnToMain.
 */
package welcome;

import android.view.View;

import com.cylanix.b2c.android.main.welcome.WelcomeActivity;

import app.base.response.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class WelcomeFreeRegisterListener implements View.OnClickListener {
    public final WelcomeActivity activity;

    public WelcomeFreeRegisterListener(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity baseActivity = this.activity;
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        baseActivity.logAnalyticsEvent("ONBRD_FREE", "REGISTRAZIONE_GRATUITA");
        // No intent is built here; the destination depends entirely on returnToMain.
        baseActivity.returnToMain();
    }
}
