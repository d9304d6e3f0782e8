/*
 * Validates the username field as an email and, if it is valid and the network is available,
 * requests a password reset for the trimmed address. Run receives the view, which must be the
 * login activity. Results reach a RecoveryResultCallback through the reset error and success
 * subscribers, and the AuthViewModel's disposables keep the subscription.
 */
package app.login;

import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.api.viewmodels.AuthViewModel;
import com.cylanix.b2c.android.api.viewmodels.ResetPasswordError;
import com.cylanix.b2c.android.api.viewmodels.ResetPasswordSuccess;
import com.cylanix.b2c.android.main.login.LoginActivity;
import com.cylanix.b2c.android.main.login.RecoveryResultCallback;

import app.base.response.BaseActivity;
import app.net.billing.AccountRepository;
import app.util.ApiHelper;

import io.reactivex.rxjava3.kotlin.SubscribersKt;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import okhttp3.RequestBody;

import org.json.JSONObject;

public final class ForgotPasswordConsumer implements com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction {
    public final LoginPresenter presenter;

    public ForgotPasswordConsumer(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run(Object obj) {
        try {
            final LoginPresenter owner = presenter;
            LoginView loginView = (LoginView) obj;
            Intrinsics.checkNotNullParameter(owner, "this$0");
            Intrinsics.checkNotNullParameter(loginView, "view");
            final LoginActivity loginActivity = (LoginActivity) loginView;
            loginActivity.setUsernameError(null);
            // The password error is cleared too, so a message left over from a sign-in attempt
            // does not linger while only the username is checked.
            loginActivity.setPasswordError(null);
            String username = loginActivity.getUsername();
            boolean valid = !StringsKt.isBlank(username);
            if (valid) {
                if (!ApiHelper.INSTANCE.isValidEmail(StringsKt.trim((CharSequence) username).toString())) {
                    valid = false;
                    loginActivity.setUsernameError(owner.getStringResource(R.string.error_invalid_email));
                }
            } else {
                valid = false;
                loginActivity.setUsernameError(owner.getStringResource(R.string.error_field_required));
            }
            // A failed check or a missing network means no request; the keyboard and progress are
            // touched only when both conditions hold.
            if (valid && owner.isNetworkAvailable()) {
                BaseActivity baseActivity = (BaseActivity) loginView;
                baseActivity.hideKeyboard();
                baseActivity.showProgress(R.string.progress_loading);
                JSONObject json = new JSONObject();
                // The body has the single key email, holding the trimmed username. put can throw
                // JSONException, which the catch below rethrows.
                json.put("email", StringsKt.trim((CharSequence) username).toString());
                String jsonString = json.toString();
                Intrinsics.checkNotNullExpressionValue(jsonString, "body.toString()");
                // The callback receives both the view and the presenter.
                RecoveryResultCallback listener = new RecoveryResultCallback(loginView, owner);
                Intrinsics.checkNotNullParameter(jsonString, "email");
                Intrinsics.checkNotNullParameter(listener, "listener");
                AuthViewModel authViewModel = loginActivity.getAuthViewModel();
                Intrinsics.checkNotNullParameter(jsonString, "email");
                Intrinsics.checkNotNullParameter(listener, "listener");
                CompositeDisposable disposables = authViewModel.disposables;
                AccountRepository api = authViewModel.getApi();
                // The endpoint path comes from the forgotPassword string resource.
                String path = authViewModel.getStringResource(R.string.forgotPassword);
                RequestBody body = authViewModel.toRequestBody(jsonString);
                // A null api fails here with NullPointerException before any request is made.
                Objects.requireNonNull(api);
                Intrinsics.checkNotNullParameter(path, "path");
                Intrinsics.checkNotNullParameter(body, "body");

                // Unlike login and confirm-password, this goes through the api service's post instead
                // of postUnauthenticated. Both resetPassword callbacks receive the listener.
                disposables.add(SubscribersKt.subscribeBy(authViewModel.scheduleSingle(api.getApiService().postEndpoint(path, body)),
                        new ResetPasswordError(listener, authViewModel), new ResetPasswordSuccess(listener)));
            }
        } catch (Throwable thrown) {
            // Any throwable is rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. JSONException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the same throwable object propagates; the return type exists only
        // so callers can write throw.
        throw (T) thrown;
    }
}
