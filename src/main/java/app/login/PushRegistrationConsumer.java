/*
 * Interprets a push-registration JSON result on the login view. A success is recorded as a boolean
 * preference, an error code is passed to the presenter's error handling, and a plain message is
 * shown as a snackbar. JSON access errors are rethrown unchanged through sneakyThrow.
 */
package app.login;

import android.content.SharedPreferences;

import app.dialog.behavior.SnackbarKt;
import app.util.common.CommonUtils;
import prefs.PrefUtils;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * Applies the push registration result to the view. It checks "response", then "error", then
 * "Message", and acts only on the first of these that is present.
 */
public final class PushRegistrationConsumer implements com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction {
    /**
     * Result object captured at construction; run reads it and never modifies it.
     */
    public final JSONObject result;
    public final LoginPresenter presenter;

    public PushRegistrationConsumer(JSONObject result, LoginPresenter presenter) {
        this.result = result;
        this.presenter = presenter;
    }

    @Override
    public final void run(Object obj) {
        try {
            final JSONObject result = this.result;
            LoginPresenter owner = this.presenter;
            LoginView view = (LoginView) obj;
            Intrinsics.checkNotNullParameter(result, "$result");
            Intrinsics.checkNotNullParameter(owner, "this$0");
            Intrinsics.checkNotNullParameter(view, "view");
            if (result.has("response")) {
                // The shared preferences must be initialised before this runs, or an
                // uninitialised-property exception aborts it.
                SharedPreferences preferences = PrefUtils.preferences;
                if (preferences == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                }
                CommonUtils.putBooleanPref(preferences, "PrefUtils.PREF_PUSH_ENABLED", true);
            } else if (result.has("error") && result.getJSONObject("error").length() > 0) {
                JSONObject errorObject = result.getJSONObject("error");
                // An error that has no code does nothing, and Message is then never checked.
                if (errorObject.has("code")) {
                    String code = errorObject.getString("code");
                    Intrinsics.checkNotNullExpressionValue(code, "code");
                    owner.handleError(code, false);
                }
            } else if (result.has("Message")) {
                String message = result.getString("Message");
                Intrinsics.checkNotNullExpressionValue(message, "result.getString(\"Message\")");
                SnackbarKt.showSnackbar(view, message, false);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. JSONException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
