package welcome;

import android.content.Context;

import app.base.response.AppView;
import app.base.response.SessionPresenter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Welcome-screen presenter with the plain screen view; adds nothing to SessionPresenter.
 */
public final class WelcomePresenter extends SessionPresenter<AppView> {
    public WelcomePresenter(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
