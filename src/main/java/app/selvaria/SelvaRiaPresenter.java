package app.selvaria;

import android.content.Context;

import app.base.response.AppView;
import app.base.response.SessionPresenter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adds nothing to SessionPresenter; its view is the plain AppView.
 */
public final class SelvaRiaPresenter extends SessionPresenter<AppView> {
    public SelvaRiaPresenter(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
