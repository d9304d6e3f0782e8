package app.profile.account.listeners;

import android.content.Context;

import app.base.response.SessionPresenter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Session presenter bound to AccountView; all behaviour comes from the base class.
 */
public final class AccountPresenter extends SessionPresenter<AccountView> {
    public AccountPresenter(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
