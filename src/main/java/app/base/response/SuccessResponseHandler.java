package app.base.response;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.PrefUtils;

/**
 * Routes a raw response to the view. The order of checks is subscription loss, then error object,
 * then top-level "Message", then the success callback.
 */
public final class SuccessResponseHandler implements com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction {
    public final boolean alwaysSucceed;
    public final boolean checkSubscription;
    public final Function1 onSuccess;
    public final SessionPresenter presenter;
    public final JSONObject response;
    public final boolean showError;

    @Override
    public final void run(Object obj) {
        try {
            boolean z = this.checkSubscription;
            JSONObject jSONObject = this.response;
            SessionPresenter sessionPresenter = this.presenter;
            boolean z2 = this.showError;
            Function1 jsonCallback = this.onSuccess;
            boolean z3 = this.alwaysSucceed;
            AppView appView = (AppView) obj;
            Intrinsics.checkNotNullParameter(jSONObject, "$this_handleResponse");
            Intrinsics.checkNotNullParameter(sessionPresenter, "this$0");
            Intrinsics.checkNotNullParameter(jsonCallback, "$onSuccess");
            Intrinsics.checkNotNullParameter(appView, "view");
            // A 403 counts as subscription loss only when checkSubscription is set, but a 401
            // always does. Both skip to the block at the end.
            if (!z || !jSONObject.has("responseCode") || jSONObject.getInt("responseCode") != 403) {
                if (!jSONObject.has("responseCode") || jSONObject.getInt("responseCode") != 401) {
                    JSONObject jSONObject2 = jSONObject;
                    // An empty error object counts as no error, so the response can still reach
                    // the success path.
                    if (jSONObject2.has("error") && jSONObject2.getJSONObject("error").length() > 0) {
                        appView.hideLoading();
                        JSONObject jSONObject3 = jSONObject.getJSONObject("error");
                        if (jSONObject3.has("code")) {
                            String string = jSONObject3.getString("code");
                            // "p1000" clears the subscription flag only when checkSubscription is
                            // set. Every other code, or "p1000" without the check, goes through
                            // the presenter as an ErrorResultAction.
                            if (!Intrinsics.areEqual(string, "p1000") || !z) {
                                Intrinsics.checkNotNullExpressionValue(string, "code");
                                Intrinsics.checkNotNullParameter(string, "error");
                                sessionPresenter.runAction(new ErrorResultAction(string, z2));
                                return;
                            }
                            appView.onFilterChanged();
                            SharedPreferences preferences = PrefUtils.preferences;
                            if (preferences == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                                throw null;
                            }
                            preferences.edit().putBoolean("PrefUtils.PREF_IS_SUBSCRIBED", false).apply();
                        } else if (jSONObject3.has("message")) {
                            String string2 = jSONObject3.getString("message");
                            Intrinsics.checkNotNullExpressionValue(string2, "error.getString(\"message\")");
                            appView.showError(string2, z2);
                        }
                    } else {
                        JSONObject jSONObject4 = jSONObject;
                        // A capitalized top-level "Message" is treated as an error even when data
                        // is present.
                        if (!jSONObject4.has("Message")) {
                            // The callback needs non-empty data unless alwaysSucceed is set. If
                            // neither holds, only the loading indicator is hidden.
                            if ((jSONObject4.has("data") && jSONObject4.getJSONObject("data").length() > 0) || z3) {
                                jsonCallback.invoke(jSONObject);
                            } else {
                                appView.hideLoading();
                            }
                        } else {
                            appView.hideLoading();
                            String string3 = jSONObject4.getString("Message");
                            Intrinsics.checkNotNullExpressionValue(string3, "getString(\"Message\")");
                            appView.showError(string3, z2);
                        }
                    }
                    return;
                }
            }
            // 403 (when subscription is checked) or 401: the subscription is no longer active
            appView.hideLoading();
            appView.onFilterChanged();
            SharedPreferences preferences2 = PrefUtils.preferences;
            if (preferences2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                throw null;
            }
            preferences2.edit().putBoolean("PrefUtils.PREF_IS_SUBSCRIBED", false).apply();
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    public SuccessResponseHandler(boolean z, JSONObject jSONObject, SessionPresenter sessionPresenter, boolean z2, Function1 jsonCallback, boolean z3) {
        this.checkSubscription = z;
        this.response = jSONObject;
        this.presenter = sessionPresenter;
        this.showError = z2;
        this.onSuccess = jsonCallback;
        this.alwaysSucceed = z3;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
