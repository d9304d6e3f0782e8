package app.loader;

import android.content.Context;

import app.base.response.AppView;
import app.base.response.SessionPresenter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adds nothing to SessionPresenter; its view is the plain AppView.
 */
public final class OfflineLoader extends SessionPresenter<AppView> {
    public OfflineLoader(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
