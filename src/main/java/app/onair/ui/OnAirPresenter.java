/*
 * Presenter for the on-air screen that routes a JSON result through the response handling it
 * inherits from SessionPresenter. handleResult reads the current view from the weak view
 * reference, so a view that is detached or already collected turns the call into a no-op.
 * Otherwise it passes the result, two false flags, and callbacks built from the result, this
 * presenter and the view.
 */
package app.onair.ui;

import android.content.Context;

import app.base.response.SessionPresenter;

import com.cylanix.b2c.android.main.bravoVo.onAir.OnAirErrorCallback;
import com.cylanix.b2c.android.main.bravoVo.onAir.OnAirResultCallback;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class OnAirPresenter extends SessionPresenter<OnAirView> {
    public String onAirHash;

    public OnAirPresenter(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final void handleResult(JSONObject result) {
        Intrinsics.checkNotNullParameter(result, "result");
        WeakReference<OnAirView> viewReference = this.viewRef;
        com.hannesdorfmann.mosby3.mvp.MvpView view;
        if (viewReference == null) {
            view = null;
        } else {
            view = viewReference.get();
        }
        // Only handle the result while a view is attached
        if (view != null) {
            OnAirView onAirView = (OnAirView) view;
            handleWithCallbacks(result, false, false,
                    new OnAirResultCallback(result, this, onAirView),
                    new OnAirErrorCallback(this));
        }
    }
}
