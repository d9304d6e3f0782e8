/*
 * Presenter for the confirmation screen; its constructor hands the context to SessionPresenter and
 * then checks it is not null, adding no other behaviour.
 */
package signup.confirm;

import android.content.Context;

import app.base.response.SessionPresenter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Confirmation-screen presenter; adds nothing to SessionPresenter.
 */
public final class SignupConfirmPresenter extends SessionPresenter<SignupConfirmView> {
    public SignupConfirmPresenter(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
