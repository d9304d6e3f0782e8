/*
 * Shows the message for a server error code on the view, except for code 102, which ends the
 * session instead. The showDialog flag is passed straight through as the closeOnBack argument of
 * showError.
 */
package app.base.response;

import android.content.SharedPreferences;

import app.util.ErrorMessages;

import kotlin.jvm.internal.Intrinsics;

import prefs.PrefUtils;

public final class ErrorResultAction implements com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction {
    public final String errorCode;
    public final boolean showDialog;

    @Override
    public final void run(Object obj) {
        String errorCode = this.errorCode;
        boolean showDialog = this.showDialog;
        AppView appView = (AppView) obj;
        Intrinsics.checkNotNullParameter(errorCode, "$error");
        Intrinsics.checkNotNullParameter(appView, "view");
        if (!Intrinsics.areEqual(errorCode, "102")) {
            appView.showError(ErrorMessages.INSTANCE.getErrorMessage(errorCode), showDialog);
        } else {
            // Session is no longer valid: drop the tokens and go back to login
            SharedPreferences preferences = PrefUtils.preferences;
            if (preferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                throw null;
            }
            // Putting null removes the key; apply updates the in-memory preferences at once and
            // saves to disk in the background, so later reads already find no token.
            preferences.edit().putString("PrefUtils.PREF_ACCESS_TOKEN", null).apply();
            SharedPreferences preferences2 = PrefUtils.preferences;
            if (preferences2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                throw null;
            }
            preferences2.edit().putString("PrefUtils.PREF_REFRESH_TOKEN", null).apply();
            // Both tokens are gone before the view moves to login and finishes; no message is
            // shown for this code.
            appView.navigateToLogin();
            appView.finish();
        }
    }

    public ErrorResultAction(String errorCode, boolean showDialog) {
        this.errorCode = errorCode;
        this.showDialog = showDialog;
    }
}
