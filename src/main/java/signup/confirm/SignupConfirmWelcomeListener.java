/*
 * Click handler on the sign-up confirmation screen that opens the welcome screen through the
 * activity's startScreen.
 */
package signup.confirm;

import android.content.Intent;
import android.view.View;

import com.cylanix.b2c.android.main.signupConfirm.SignupConfirmActivity;
import com.cylanix.b2c.android.main.welcome.WelcomeActivity;

import app.base.response.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SignupConfirmWelcomeListener implements View.OnClickListener {
    public final SignupConfirmActivity activity;

    public SignupConfirmWelcomeListener(SignupConfirmActivity signupConfirmActivity) {
        this.activity = signupConfirmActivity;
    }

    @Override
    public final void onClick(View view) {
        BaseActivity baseActivity = this.activity;
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        Intent intent = new Intent(baseActivity, WelcomeActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if a WelcomeActivity is already in the task, the
        // activities above it are finished before it is shown, instead of a new one being stacked
        // on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        baseActivity.startScreen(intent);
    }
}
