/*
 * Click handler that logs "ONBRD_REG" and opens the sign-up screen from the welcome screen through
 * startScreen.
 */
package welcome;

import android.content.Intent;
import android.view.View;

import com.cylanix.b2c.android.main.signup.SignUpActivity;
import com.cylanix.b2c.android.main.welcome.WelcomeActivity;

import app.base.response.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class WelcomeSignUpListener implements View.OnClickListener {
    public final WelcomeActivity activity;

    public WelcomeSignUpListener(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity baseActivity = this.activity;
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        baseActivity.logAnalyticsEvent("ONBRD_REG", "");
        Intent intent = new Intent(baseActivity, SignUpActivity.class);
        // Tells SignUpActivity that it was opened from the welcome screen; what it does with that
        // is up to SignUpActivity.
        intent.putExtra("SignUpActivity.IS_FROM_WELCOME", true);
        baseActivity.startScreen(intent);
    }
}
