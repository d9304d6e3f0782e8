/*
 * Presenter for PasswordView that adds nothing to SessionPresenter; its null check on context runs
 * only after super(context) has received the value.
 */
package app.password;

import android.content.Context;

import app.base.response.SessionPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordPresenter extends SessionPresenter<PasswordView> {

    public PasswordPresenter(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
