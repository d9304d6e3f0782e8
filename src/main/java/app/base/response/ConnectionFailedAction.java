package app.base.response;

import com.cylanix.b2c.android.R;

import j.s.b.Intrinsics;

/**
 * Stateless, so one shared instance serves every call; it always shows the connection-failed
 * string resource.
 */
public final class ConnectionFailedAction implements f.f.a.c.b.a {
    public static final ConnectionFailedAction instance = new ConnectionFailedAction();

    @Override
    public final void a(Object obj) {
        Intrinsics.e((AppView) obj, "view");
        ((AppView) obj).showErrorResource(R.string.internet_connection_failed);
    }
}
