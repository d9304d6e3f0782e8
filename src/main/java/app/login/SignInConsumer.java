/*
 * Validates the login form and, if it passes and the network is available, posts the credentials
 * to the login endpoint through the activity's AuthViewModel. The username is trimmed before it is
 * validated and before it goes into a User along with the raw password, and the User's encoded
 * form becomes the request body. Unlike the other consumers here, it has no try block, since
 * nothing in it throws a checked exception.
 */
package app.login;

import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.api.viewmodels.AuthViewModel;
import com.cylanix.b2c.android.api.viewmodels.SignInError;
import com.cylanix.b2c.android.api.viewmodels.SignInSuccess;
import com.cylanix.b2c.android.main.login.LoginActivity;
import com.cylanix.b2c.android.main.login.LoginResultCallback;
import com.cylanix.b2c.android.models.User;

import app.base.response.BaseActivity;
import app.base.response.SessionPresenter;
import app.ui.databinding.LoginFormBinding;
import app.util.ApiHelper;

import io.reactivex.rxjava3.kotlin.SubscribersKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SignInConsumer implements com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction {
    public final LoginPresenter presenter;

    public SignInConsumer(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run(Object obj) {
        SessionPresenter sessionPresenter = presenter;
        LoginView loginView = (LoginView) obj;
        Intrinsics.checkNotNullParameter(sessionPresenter, "this$0");
        Intrinsics.checkNotNullParameter(loginView, "view");
        // The view must be the login activity; its binding supplies the password and its getter
        // supplies the username.
        final LoginActivity loginActivity = (LoginActivity) loginView;
        loginActivity.setUsernameError(null);
        loginActivity.setPasswordError(null);
        String username = loginActivity.getUsername();
        LoginFormBinding loginFormBinding = loginActivity.binding;
        if (loginFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        String password = String.valueOf(loginFormBinding.passwordInput.getText());
        // Checks stop at the first failure. A blank username sets only the required error, and an
        // invalid email skips the password checks entirely. Only a valid email leads on to the
        // blank and format checks on the password, which is never trimmed.
        boolean valid = true;
        if (StringsKt.isBlank(username)) {
            loginActivity.setUsernameError(sessionPresenter.getStringResource(R.string.error_field_required));
            valid = false;
        } else {
            if (ApiHelper.INSTANCE.isValidEmail(StringsKt.trim((CharSequence) username).toString())) {
                if (StringsKt.isBlank(password)) {
                    loginActivity.setPasswordError(sessionPresenter.getStringResource(R.string.error_field_required));
                    valid = false;
                } else if (!ApiHelper.INSTANCE.isValidPassword(password)) {
                    loginActivity.setPasswordError(sessionPresenter.getStringResource(R.string.error_invalid_password));
                    valid = false;
                }
            } else {
                loginActivity.setUsernameError(sessionPresenter.getStringResource(R.string.error_invalid_email));
                valid = false;
            }
        }
        if (valid) {
            // Only the third of the nine constructor slots (the trimmed username) and the fourth
            // (the password) are set; all the others are null.
            User user = new User(null, null, StringsKt.trim((CharSequence) username).toString(), password, null, null, null, null, null);
            // Without a network, the field errors have still been cleared and set, but no request
            // is sent.
            if (sessionPresenter.isNetworkAvailable()) {
                BaseActivity baseActivity = (BaseActivity) loginView;
                baseActivity.hideKeyboard();
                baseActivity.showProgress(R.string.progress_loading);
                Intrinsics.checkNotNullParameter(user, "user");
                AuthViewModel authViewModel = loginActivity.getAuthViewModel();
                // The result goes to the activity's login listener, not to the presenter.
                LoginResultCallback listener = new LoginResultCallback(loginActivity);
                Intrinsics.checkNotNullParameter(user, "user");
                Intrinsics.checkNotNullParameter(listener, "listener");

                // Posts without authentication to the path from the login string resource. Both
                // subscribers receive the listener and the view model, and the subscription joins
                // the view model's disposables.
                authViewModel.disposables.add(SubscribersKt.subscribeBy(authViewModel.scheduleSingle(authViewModel.getApi().postUnauthenticated(authViewModel.getStringResource(R.string.login), authViewModel.toRequestBody(user.encode()))),
                        new SignInError(listener, authViewModel), new SignInSuccess(listener, authViewModel)));

            }
        }
    }
}
