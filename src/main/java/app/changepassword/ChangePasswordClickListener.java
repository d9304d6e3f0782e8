/*
 * Click handler that queues a ChangePasswordConsumer on the activity's presenter. The consumer
 * validates the form and sends the request once it is run with the view.
 */
package app.changepassword;

import android.view.View;

import com.cylanix.b2c.android.main.changePassword.ChangePasswordActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ChangePasswordClickListener implements View.OnClickListener {
    public final ChangePasswordActivity activity;

    public ChangePasswordClickListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        app.mvp.ActivityHost host = activity;
        Intrinsics.checkNotNullParameter(host, "this$0");

        // The activity's presenter must be a ChangePasswordPresenter, or this cast throws
        // ClassCastException.
        final ChangePasswordPresenter presenter = (ChangePasswordPresenter) host.presenter;
        presenter.runAction(new ChangePasswordConsumer(presenter));
    }
}
