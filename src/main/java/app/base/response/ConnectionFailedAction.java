/*
 * Stateless shared view action that shows the connection-failure string resource; the object given
 * to run must be an AppView, or the cast throws.
 */
package app.base.response;

import com.cylanix.b2c.android.R;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectionFailedAction implements com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction {
    public static final ConnectionFailedAction instance = new ConnectionFailedAction();

    @Override
    public final void run(Object obj) {
        Intrinsics.checkNotNullParameter((AppView) obj, "view");
        ((AppView) obj).showErrorResource(R.string.internet_connection_failed);
    }
}
