package app.profile.account.listeners;

import android.content.Context;

import app.base.response.SessionPresenter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Session presenter bound to PushView; all behaviour comes from the base class.
 */
public final class PushPresenter extends SessionPresenter<PushView> {
    public PushPresenter(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
