/*
 * Presenter for the SelvaRia tab screen that routes JSON replies to SessionPresenter's handlers,
 * with callbacks built for the attached SelvaRiaTabView. handleResponse passes handleWithCallbacks
 * a success and a failure callback, each carrying the tag, offline key and result. handleResult
 * passes handleWithSuccess a ShowSectionHits callback that also carries the shouldUpdate flag.
 * Each method reads the weakly held view first and drops the reply when there is none.
 */
package app.selvaria.tab;

import android.content.Context;

import com.cylanix.b2c.android.enums.OfflineKey;
import com.cylanix.b2c.android.main.selvaRia.tab.HandleResponseFailure;
import com.cylanix.b2c.android.main.selvaRia.tab.HandleResponseSuccess;
import com.cylanix.b2c.android.main.selvaRia.tab.ShowSectionHits;

import app.base.response.SessionPresenter;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class SelvaRiaTabPresenter extends SessionPresenter<SelvaRiaTabView> {
    public SelvaRiaTabPresenter(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final void handleResponse(String tag, JSONObject result, OfflineKey offlineKey) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(offlineKey, "offlineKey");
        WeakReference<SelvaRiaTabView> viewRef = this.viewRef;
        MvpView view;
        if (viewRef == null) {
            view = null;
        } else {
            view = viewRef.get();
        }
        // Only runs while a view is attached.
        if (view != null) {
            SelvaRiaTabView tabView = (SelvaRiaTabView) view;
            // Flags here are false, true; handleResult passes false, true, false to
            // handleWithSuccess.
            handleWithCallbacks(result, false, true,
                    new HandleResponseSuccess(tabView, this, result, tag, offlineKey),
                    new HandleResponseFailure(tabView, this, tag, offlineKey, result));
        }
    }

    /**
     * shouldUpdate is only forwarded to the success callback.
     */
    public final void handleResult(JSONObject result, String tag, OfflineKey offlineKey, boolean shouldUpdate) {
        // Unlike handleResponse, no argument is null-checked here, so a null result, tag or key
        // passes on to ShowSectionHits and handleWithSuccess.
        WeakReference<SelvaRiaTabView> viewRef = this.viewRef;
        MvpView view;
        if (viewRef == null) {
            view = null;
        } else {
            view = viewRef.get();
        }
        // Only runs while a view is attached.
        if (view != null) {
            SelvaRiaTabView tabView = (SelvaRiaTabView) view;
            handleWithSuccess(result, false, true, false,
                    new ShowSectionHits(result, offlineKey, tabView, shouldUpdate, tag));
        }
    }
}
