/*
 * Checks a JSON response much as ErrorResponseHandler does, but it reports every failure to the
 * view itself through showError instead of through a callback. Errors that carry a code are handed
 * to the presenter as an ErrorResultAction. The branch order is: a 403 while subscription checking
 * is on or any 401, then a non-empty error object, then a top-level Message, then data. Only the
 * data path reaches onSuccess, which receives the whole response.
 */
package app.base.response;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.PrefUtils;

public final class SuccessResponseHandler implements com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction {
    public final boolean alwaysSucceed;
    public final boolean checkSubscription;
    public final Function1 onSuccess;
    /**
     * Used only to run an ErrorResultAction for coded errors, so code 102 and the mapping of codes
     * to messages are handled there.
     */
    public final SessionPresenter presenter;
    public final JSONObject response;
    /**
     * Passed on as the closeOnBack argument of every showError call, either directly or through
     * ErrorResultAction; it does not decide whether an error is shown.
     */
    public final boolean showError;

    @Override
    public final void run(Object obj) {
        try {
            boolean checkSubscription = this.checkSubscription;
            JSONObject response = this.response;
            SessionPresenter sessionPresenter = this.presenter;
            boolean showError = this.showError;
            Function1 onSuccess = this.onSuccess;
            boolean alwaysSucceed = this.alwaysSucceed;
            AppView appView = (AppView) obj;
            Intrinsics.checkNotNullParameter(response, "$this_handleResponse");
            Intrinsics.checkNotNullParameter(sessionPresenter, "this$0");
            Intrinsics.checkNotNullParameter(onSuccess, "$onSuccess");
            Intrinsics.checkNotNullParameter(appView, "view");
            // Unlike ErrorResponseHandler, a 401 reaches the subscription branch even when
            // checkSubscription is false, while a 403 does so only when it is true. Example:
            // responseCode 403 with checkSubscription false passes both tests and goes on to the
            // error checks.
            if (!checkSubscription || !response.has("responseCode") || response.getInt("responseCode") != 403) {
                if (!response.has("responseCode") || response.getInt("responseCode") != 401) {
                    if (response.has("error") && response.getJSONObject("error").length() > 0) {
                        appView.hideLoading();
                        JSONObject error = response.getJSONObject("error");
                        if (error.has("code")) {
                            String code = error.getString("code");
                            if (!Intrinsics.areEqual(code, "p1000") || !checkSubscription) {
                                Intrinsics.checkNotNullExpressionValue(code, "code");
                                Intrinsics.checkNotNullParameter(code, "error");
                                // Code 102 there clears the tokens and leaves for login; any other
                                // code, including p1000 when checkSubscription is off, becomes a
                                // mapped message.
                                sessionPresenter.runAction(new ErrorResultAction(code, showError));
                                return;
                            }
                            appView.onSubscriptionRequired();
                            SharedPreferences preferences = PrefUtils.preferences;
                            if (preferences == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                                throw null;
                            }
                            preferences.edit().putBoolean("PrefUtils.PREF_IS_SUBSCRIBED", false).apply();
                        } else if (error.has("message")) {
                            // Shown as is; an error object with neither code nor message gets no
                            // dialog, only the hidden loading indicator.
                            String message = error.getString("message");
                            Intrinsics.checkNotNullExpressionValue(message, "error.getString(\"message\")");
                            appView.showError(message, showError);
                        }
                    } else {
                        if (!response.has("Message")) {
                            // The callback needs non-empty data unless alwaysSucceed is set. If
                            // neither holds, only the loading indicator is hidden.
                            if ((response.has("data") && response.getJSONObject("data").length() > 0) || alwaysSucceed) {
                                onSuccess.invoke(response);
                            } else {
                                appView.hideLoading();
                            }
                        } else {
                            appView.hideLoading();
                            String message = response.getString("Message");
                            Intrinsics.checkNotNullExpressionValue(message, "getString(\"Message\")");
                            appView.showError(message, showError);
                        }
                    }
                    // Each path above ends here, so only the 403/401 cases reach the subscription
                    // code below.
                    return;
                }
            }
            // 403 (when subscription is checked) or 401: the subscription is no longer active
            appView.hideLoading();
            appView.onSubscriptionRequired();
            SharedPreferences preferences2 = PrefUtils.preferences;
            if (preferences2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                throw null;
            }
            preferences2.edit().putBoolean("PrefUtils.PREF_IS_SUBSCRIBED", false).apply();
        } catch (JSONException e) {
            // A key of the wrong type, such as a non-numeric responseCode, raises JSONException,
            // which leaves run unchecked.
            throw rethrow(e);
        }
    }

    public SuccessResponseHandler(boolean checkSubscription, JSONObject response, SessionPresenter sessionPresenter, boolean showError, Function1 onSuccess, boolean alwaysSucceed) {
        this.checkSubscription = checkSubscription;
        this.response = response;
        this.presenter = sessionPresenter;
        this.showError = showError;
        this.onSuccess = onSuccess;
        this.alwaysSucceed = alwaysSucceed;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
