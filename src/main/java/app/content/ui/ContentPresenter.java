/*
 * Presenter for ContentView that adds nothing to SessionPresenter; the context null check runs
 * only after the superclass constructor has already received it.
 */
package app.content.ui;

import android.content.Context;

import app.base.response.SessionPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class ContentPresenter extends SessionPresenter<ContentView> {
    public ContentPresenter(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
