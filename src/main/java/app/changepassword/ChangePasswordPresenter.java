/*
 * Presenter typed to ChangePasswordView; it adds no behaviour to SessionPresenter beyond checking
 * its context argument.
 */
package app.changepassword;

import android.content.Context;

import app.base.response.SessionPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class ChangePasswordPresenter extends SessionPresenter<ChangePasswordView> {
    public ChangePasswordPresenter(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
