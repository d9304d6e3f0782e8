/*
 * Click handler that queues a ForgotPasswordConsumer on the login activity's presenter. The
 * consumer checks the username and requests a reset once it is run with the view.
 */
package app.login;

import android.view.View;

import com.cylanix.b2c.android.main.login.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ForgotPasswordClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public ForgotPasswordClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        app.mvp.ActivityHost host = activity;
        Intrinsics.checkNotNullParameter(host, "this$0");

        // The presenter must be a LoginPresenter, or this cast throws.
        final LoginPresenter presenter = (LoginPresenter) host.presenter;
        presenter.runAction(new ForgotPasswordConsumer(presenter));
    }
}
