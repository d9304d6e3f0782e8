package app.bravovo;

import android.content.Context;

import app.base.response.SessionPresenter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Session presenter for the BravoVo view; it adds no behaviour of its own.
 */
public final class BravoVoPresenter extends SessionPresenter<BravoVoView> {
    public BravoVoPresenter(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
