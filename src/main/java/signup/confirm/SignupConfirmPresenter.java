package signup.confirm;

import android.content.Context;

import app.base.response.SessionPresenter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Confirmation-screen presenter; adds nothing to SessionPresenter.
 */
public final class SignupConfirmList extends SessionPresenter<SignupConfirmListItem> {
    public SignupConfirmList(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
