/*
 * Applies the server's JSON reply to a push-notification toggle once the presenter hands it a
 * view. run checks three cases in a fixed order. A response key stores the requested state in
 * shared preferences. Otherwise a non-empty error object with a code goes to the presenter's
 * handleError. Otherwise a Message string is shown in a snackbar.
 */
package app.profile.account.listeners;

import android.content.SharedPreferences;

import app.base.response.SessionPresenter;
import app.dialog.behavior.SnackbarKt;
import app.util.common.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import prefs.PrefUtils;

public final class PushResultCallback implements com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction {
    /**
     * Holds the server reply; enabled is the toggle state that was requested, and presenter
     * receives error codes.
     */
    public final JSONObject result;
    public final boolean enabled;
    public final AccountPresenter presenter;

    @Override
    public final void run(Object obj) {
        try {
            JSONObject result = this.result;
            boolean enabled = this.enabled;
            AccountPresenter accountPresenter = this.presenter;
            AccountView view = (AccountView) obj;
            Intrinsics.checkNotNullParameter(result, "$result");
            Intrinsics.checkNotNullParameter(accountPresenter, "this$0");
            Intrinsics.checkNotNullParameter(view, "view");
            // Success is checked first, so a reply that carries both response and error only
            // writes the preference.
            if (result.has("response")) {
                SharedPreferences preferences = PrefUtils.preferences;
                // If PrefUtils.preferences was never set, the reply throws instead of quietly
                // skipping the save.
                if (preferences != null) {
                    CommonUtils.putBooleanPref(preferences, "PrefUtils.PREF_PUSH_ENABLED", enabled);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("preferences");
                    throw null;
                }
            } else if (result.has("error") && result.getJSONObject("error").length() > 0) {
                JSONObject errorObject = result.getJSONObject("error");
                // An error object that has fields but no code shows nothing.
                if (errorObject.has("code")) {
                    String code = errorObject.getString("code");
                    Intrinsics.checkNotNullExpressionValue(code, "code");
                    accountPresenter.handleError(code, false);
                }
            } else if (result.has("Message")) {
                String string = result.getString("Message");
                Intrinsics.checkNotNullExpressionValue(string, "result.getString(\"Message\")");
                SnackbarKt.showSnackbar(view, string, false);
            }
        } catch (Throwable thrown) {
            // JSONException from getJSONObject or getString reaches the caller unwrapped, even
            // though run declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    public PushResultCallback(JSONObject result, boolean enabled, AccountPresenter accountPresenter) {
        this.result = result;
        this.enabled = enabled;
        this.presenter = accountPresenter;
    }

    // Rethrows checked JSON exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
