package app.selvaria;

import android.content.Context;

import app.base.response.SessionPresenter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adds nothing to SessionPresenter; the view type is left as Object.
 */
public final class SelvaRiaLoader extends SessionPresenter<Object> {
    public SelvaRiaLoader(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
