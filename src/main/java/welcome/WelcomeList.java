package welcome;

import android.content.Context;

import app.base.response.SessionPresenter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Welcome-screen presenter with an untyped view; adds nothing to SessionPresenter.
 */
public final class WelcomeList extends SessionPresenter<Object> {
    public WelcomeList(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
