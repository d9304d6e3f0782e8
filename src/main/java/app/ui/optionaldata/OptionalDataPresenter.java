/*
 * Session presenter for the optional data screen; SaveUserDataTask uses its context and
 * nullIfBlank to build the user update.
 */
package app.ui.optionaldata;

import android.content.Context;

import app.base.response.SessionPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class OptionalDataPresenter extends SessionPresenter<OptionalDataView> {
    public OptionalDataPresenter(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
