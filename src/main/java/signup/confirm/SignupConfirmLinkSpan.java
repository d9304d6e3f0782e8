/*
 * Clickable text span on the sign-up confirmation screen that logs a "MAIL_WEB" analytics event
 * and then opens the login screen. The new-task and clear-task flags together clear the current
 * task before LoginActivity starts, so Back does not return to the confirmation screen.
 */
package signup.confirm;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.cylanix.b2c.android.main.login.LoginActivity;
import com.cylanix.b2c.android.main.signupConfirm.SignupConfirmActivity;

import app.base.response.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SignupConfirmLinkSpan extends ClickableSpan {
    public final SignupConfirmActivity activity;

    public SignupConfirmLinkSpan(SignupConfirmActivity signupConfirmActivity) {
        this.activity = signupConfirmActivity;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "widget");
        this.activity.logAnalyticsEvent("MAIL_WEB", "");
        BaseActivity baseActivity = this.activity;
        Intent intent = new Intent(this.activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        baseActivity.startScreen(intent);
    }
}
