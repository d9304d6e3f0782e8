package app.selvaria.tab;

import android.content.Context;

import com.cylanix.b2c.android.enums.OfflineKey;
import com.cylanix.b2c.android.main.selvaRia.tab.SelvaRiaTabPresenter$handleResponse$1$1;
import com.cylanix.b2c.android.main.selvaRia.tab.SelvaRiaTabPresenter$handleResponse$1$2;
import com.cylanix.b2c.android.main.selvaRia.tab.SelvaRiaTabPresenter$handleResult$1$1;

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

    /**
     * Passes a tab response to SessionPresenter while a view is attached, with two callbacks that
     * each capture view, tag, offline key and result.
     */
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
            SessionPresenter.requestWithCallbacks$default(this, result, false, true,
                    new SelvaRiaTabPresenter$handleResponse$1$1(tabView, this, result, tag, offlineKey),
                    new SelvaRiaTabPresenter$handleResponse$1$2(tabView, this, tag, offlineKey, result), 1, null);
        }
    }

    /**
     * Takes the presenter explicitly; shouldUpdate is only forwarded to the success callback.
     */
    public static final void handleResult(SelvaRiaTabPresenter presenter, JSONObject result, String tag, OfflineKey offlineKey, boolean shouldUpdate) {
        WeakReference<SelvaRiaTabView> viewRef = presenter.viewRef;
        MvpView view;
        if (viewRef == null) {
            view = null;
        } else {
            view = viewRef.get();
        }
        // Only runs while a view is attached.
        if (view != null) {
            SelvaRiaTabView tabView = (SelvaRiaTabView) view;
            // Arguments differ from SectionDetailPresenter.handleResult only in the third flag,
            // true here.
            SessionPresenter.requestWithSuccess$default(presenter, result, false, true, false,
                    new SelvaRiaTabPresenter$handleResult$1$1(result, offlineKey, tabView, shouldUpdate, tag), 5, null);
        }
    }
}
