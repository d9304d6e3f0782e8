/*
 * Session presenter for the profile tab host with no behaviour beyond its base class. The
 * constructor checks the context for null only after passing it to the base class.
 */
package app.profile.tabs;

import android.content.Context;

import app.base.response.AppView;
import app.base.response.SessionPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class ProfilePresenter extends SessionPresenter<AppView> {
    public ProfilePresenter(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
