package app.base.response;

import android.content.SharedPreferences;

import app.util.ErrorMessages;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.PrefUtils;

/**
 * Mirrors SuccessResponseHandler, but error text goes to onError instead of the view. Code "102"
 * ends the session here rather than through ErrorResultAction.
 */
public final class ErrorResponseHandler implements com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction {
    public final boolean alwaysSucceed;
    public final boolean checkSubscription;
    public final Function1 onError;
    public final Function1 onSuccess;
    public final JSONObject response;

    @Override
    public final void run(Object obj) {
        try {
            boolean z = this.checkSubscription;
            JSONObject jSONObject = this.response;
            Function1 jsonCallback = this.onError;
            Function1 jsonCallback2 = this.onSuccess;
            boolean z2 = this.alwaysSucceed;
            AppView appView = (AppView) obj;
            Intrinsics.checkNotNullParameter(jSONObject, "$this_handleResponse");
            Intrinsics.checkNotNullParameter(jsonCallback, "$onError");
            Intrinsics.checkNotNullParameter(jsonCallback2, "$onSuccess");
            Intrinsics.checkNotNullParameter(appView, "view");
            // 403 or 401 while the subscription is checked: the subscription is no longer active
            if (z && ((jSONObject.has("responseCode") && jSONObject.getInt("responseCode") == 403)
                    || (jSONObject.has("responseCode") && jSONObject.getInt("responseCode") == 401))) {
                appView.hideLoading();
                appView.onFilterChanged();
                SharedPreferences preferences = PrefUtils.preferences;
                if (preferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                }
                preferences.edit().putBoolean("PrefUtils.PREF_IS_SUBSCRIBED", false).apply();
            } else {
                // Without checkSubscription, a 401 or 403 gets no special handling and is parsed
                // below like any other response.
                JSONObject jSONObject2 = jSONObject;
                if (jSONObject2.has("error") && jSONObject2.getJSONObject("error").length() > 0) {
                    appView.hideLoading();
                    JSONObject jSONObject3 = jSONObject.getJSONObject("error");
                    // With no code, the message text goes to onError. With no message either, the
                    // message mapped for an empty code is used.
                    if (!jSONObject3.has("code")) {
                        String message;
                        if (jSONObject3.has("message")) {
                            message = jSONObject3.getString("message");
                            Intrinsics.checkNotNullExpressionValue(message, "error.getString(\"message\")");
                        } else {
                            message = ErrorMessages.INSTANCE.getErrorMessage("");
                        }
                        jsonCallback.invoke(message);
                        return;
                    }
                    String str = jSONObject3.getString("code");
                    // "p1000" clears the subscription flag only when checkSubscription is set.
                    // Without the check, it is mapped like any other code.
                    if (!Intrinsics.areEqual(str, "p1000") || !z) {
                        // "102" clears both tokens and returns to login without calling onError.
                        if (Intrinsics.areEqual(str, "102")) {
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
                            appView.navigateToLogin();
                            appView.finish();
                            return;
                        }
                        Intrinsics.checkNotNullExpressionValue(str, "code");
                        String errorMessage = ErrorMessages.INSTANCE.getErrorMessage(str);
                        jsonCallback.invoke(errorMessage);
                        return;
                    }
                    // Loading was already hidden above, so only the filter change and the flag
                    // reset remain.
                    appView.onFilterChanged();
                    SharedPreferences preferences4 = PrefUtils.preferences;
                    if (preferences4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("preferences");
                        throw null;
                    }
                    preferences4.edit().putBoolean("PrefUtils.PREF_IS_SUBSCRIBED", false).apply();
                } else if (jSONObject.has("Message")) {
                    appView.hideLoading();
                    String string = jSONObject.getString("Message");
                    Intrinsics.checkNotNullExpressionValue(string, "getString(\"Message\")");
                    jsonCallback.invoke(string);
                } else if ((jSONObject2.has("data") && jSONObject.getJSONObject("data").length() > 0) || z2) {
                    jsonCallback2.invoke(jSONObject);
                } else {
                    appView.hideLoading();
                }
            }
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    public ErrorResponseHandler(boolean z, JSONObject jSONObject, Function1 jsonCallback, Function1 jsonCallback2, boolean z2) {
        this.checkSubscription = z;
        this.response = jSONObject;
        this.onError = jsonCallback;
        this.onSuccess = jsonCallback2;
        this.alwaysSucceed = z2;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
