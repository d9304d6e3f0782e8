/*
 * Turns a JSON server response into one outcome on an AppView. Failures go to an onError callback
 * as a message string, and success goes to onSuccess with the whole response. run checks
 * subscription status codes, then a non-empty error object, then a top-level Message, then data,
 * and the first match wins. Login and subscription state are shared with the rest of the app
 * through PrefUtils.preferences, which must be initialised before any branch that writes to it.
 */
package app.base.response;

import android.content.SharedPreferences;

import app.util.ErrorMessages;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.PrefUtils;

public final class ErrorResponseHandler implements com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction {
    /**
     * When true, onSuccess runs even without a non-empty data object, provided no earlier branch
     * matched.
     */
    public final boolean alwaysSucceed;
    /**
     * Enables both the 403/401 subscription branch and the subscription meaning of error code
     * p1000; when false, a 401 or 403 falls through to the later checks.
     */
    public final boolean checkSubscription;
    /**
     * Receives a user-facing message string; loading is always hidden before it is called.
     */
    public final Function1 onError;
    /**
     * Receives the full response, not just data; loading is not hidden on this path.
     */
    public final Function1 onSuccess;
    public final JSONObject response;

    @Override
    public final void run(Object obj) {
        try {
            boolean checkSubscription = this.checkSubscription;
            JSONObject response = this.response;
            Function1 onError = this.onError;
            Function1 onSuccess = this.onSuccess;
            boolean alwaysSucceed = this.alwaysSucceed;
            AppView appView = (AppView) obj;
            Intrinsics.checkNotNullParameter(response, "$this_handleResponse");
            Intrinsics.checkNotNullParameter(onError, "$onError");
            Intrinsics.checkNotNullParameter(onSuccess, "$onSuccess");
            Intrinsics.checkNotNullParameter(appView, "view");
            // 403 or 401 while the subscription is checked: the subscription is no longer active
            if (checkSubscription && ((response.has("responseCode") && response.getInt("responseCode") == 403)
                    || (response.has("responseCode") && response.getInt("responseCode") == 401))) {
                appView.hideLoading();
                appView.onSubscriptionRequired();
                SharedPreferences preferences = PrefUtils.preferences;
                if (preferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                }
                preferences.edit().putBoolean("PrefUtils.PREF_IS_SUBSCRIBED", false).apply();
            } else {
                // Example: {"error":{"code":"102"}} clears both tokens and leaves for login, while
                // {"error":{}} has length 0 and moves on to the Message and data checks.
                if (response.has("error") && response.getJSONObject("error").length() > 0) {
                    appView.hideLoading();
                    JSONObject error = response.getJSONObject("error");
                    // Without a code, error.message is passed on as is; if that is absent too,
                    // ErrorMessages supplies the text for an empty code.
                    if (!error.has("code")) {
                        String message;
                        if (error.has("message")) {
                            message = error.getString("message");
                            Intrinsics.checkNotNullExpressionValue(message, "error.getString(\"message\")");
                        } else {
                            message = ErrorMessages.INSTANCE.getErrorMessage("");
                        }
                        onError.invoke(message);
                        return;
                    }
                    String code = error.getString("code");
                    // p1000 takes the subscription branch only when checkSubscription is set;
                    // otherwise it is treated as an ordinary code and mapped through
                    // ErrorMessages.
                    if (!Intrinsics.areEqual(code, "p1000") || !checkSubscription) {
                        if (Intrinsics.areEqual(code, "102")) {
                            SharedPreferences preferences2 = PrefUtils.preferences;
                            if (preferences2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                                throw null;
                            }
                            preferences2.edit().putString("PrefUtils.PREF_ACCESS_TOKEN", null).apply();
                            SharedPreferences preferences3 = PrefUtils.preferences;
                            if (preferences3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                                throw null;
                            }
                            preferences3.edit().putString("PrefUtils.PREF_REFRESH_TOKEN", null).apply();
                            // The view goes to login and then finishes; onError is not called for
                            // this code.
                            appView.navigateToLogin();
                            appView.finish();
                            return;
                        }
                        Intrinsics.checkNotNullExpressionValue(code, "code");
                        String errorMessage = ErrorMessages.INSTANCE.getErrorMessage(code);
                        onError.invoke(errorMessage);
                        return;
                    }
                    // Loading was already hidden above, so this path only flags the subscription
                    // and clears the stored subscribed state.
                    appView.onSubscriptionRequired();
                    SharedPreferences preferences4 = PrefUtils.preferences;
                    if (preferences4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("preferences");
                        throw null;
                    }
                    preferences4.edit().putBoolean("PrefUtils.PREF_IS_SUBSCRIBED", false).apply();
                } else if (response.has("Message")) {
                    appView.hideLoading();
                    String message = response.getString("Message");
                    Intrinsics.checkNotNullExpressionValue(message, "getString(\"Message\")");
                    onError.invoke(message);
                } else if ((response.has("data") && response.getJSONObject("data").length() > 0) || alwaysSucceed) {
                    onSuccess.invoke(response);
                } else {
                    appView.hideLoading();
                }
            }
        } catch (JSONException e) {
            // A key of the wrong type, such as a non-numeric responseCode or an error that is not
            // an object, raises JSONException, which leaves run unchecked.
            throw rethrow(e);
        }
    }

    public ErrorResponseHandler(boolean checkSubscription, JSONObject response, Function1 onError, Function1 onSuccess, boolean alwaysSucceed) {
        this.checkSubscription = checkSubscription;
        this.response = response;
        this.onError = onError;
        this.onSuccess = onSuccess;
        this.alwaysSucceed = alwaysSucceed;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The RuntimeException return type only lets call sites write throw rethrow(e); the method
        // never returns, and the unchecked cast lets the original exception pass through
        // unchanged.
        throw (T) thrown;
    }
}
