package welcome;

import android.content.Intent;
import android.view.View;

import com.cylanix.b2c.android.main.profile.account.subscription.SubscriptionActivity;
import com.cylanix.b2c.android.main.welcome.WelcomeActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that logs "ONBRD_ABB" with "REGISTRAZIONE_ABBONAMENTO", then opens the
 * subscription screen for a result.
 */
public final class WelcomeSubscriptionListener implements View.OnClickListener {
    public final WelcomeActivity activity;

    public WelcomeSubscriptionListener(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public final void onClick(View view) {
        WelcomeActivity welcomeActivity = this.activity;
        Intrinsics.checkNotNullParameter(welcomeActivity, "this$0");
        welcomeActivity.logAnalyticsEvent("ONBRD_ABB", "REGISTRAZIONE_ABBONAMENTO");
        Intent intent = new Intent(welcomeActivity, SubscriptionActivity.class);
        Intrinsics.checkNotNullParameter(intent, "intent");
        // Unlike the other welcome listeners, this calls startActivityForResult directly rather
        // than startScreen. The outcome therefore returns to WelcomeActivity's onActivityResult
        // tagged with request code 101.
        welcomeActivity.startActivityForResult(intent, 101);
        // Passing 0, 0 opens the subscription screen without a transition animation.
        welcomeActivity.overridePendingTransition(0, 0);
    }
}
