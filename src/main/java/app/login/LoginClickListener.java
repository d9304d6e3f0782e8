/*
 * Click handler that queues a SignInConsumer on the activity's LoginPresenter. The consumer
 * validates the credentials and sends the login request once it is run with the view.
 */
package app.login;

import android.view.View;

import com.cylanix.b2c.android.main.login.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        app.mvp.ActivityHost host = activity;
        Intrinsics.checkNotNullParameter(host, "this$0");

        final LoginPresenter presenter = (LoginPresenter) host.presenter;
        presenter.runAction(new SignInConsumer(presenter));
    }
}
