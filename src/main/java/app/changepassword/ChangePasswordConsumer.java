/*
 * Validates the change-password form and, if it passes, posts the email, reset code and new
 * password to the confirm-password endpoint. Run receives the view, which must be the
 * change-password activity. It clears the three field errors, reads four inputs from the
 * activity's binding, walks a fixed chain of checks and sends one request through the activity's
 * AuthViewModel. The response reaches a ConfirmPasswordCallback through the error and success
 * subscribers, and the view model's disposables hold the subscription. Checked exceptions from
 * building the JSON escape unwrapped through sneakyThrow.
 */
package app.changepassword;

import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.api.viewmodels.AuthViewModel;
import com.cylanix.b2c.android.api.viewmodels.ChangePasswordError;
import com.cylanix.b2c.android.api.viewmodels.ChangePasswordSuccess;
import com.cylanix.b2c.android.main.changePassword.ChangePasswordActivity;
import com.cylanix.b2c.android.main.changePassword.ConfirmPasswordCallback;

import app.base.response.BaseActivity;
import app.ui.databinding.SignUpFormBinding;
import app.util.ApiHelper;

import io.reactivex.rxjava3.kotlin.SubscribersKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONObject;

public final class ChangePasswordConsumer implements com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction {
    /**
     * Presenter that created this action; it supplies the error strings and is handed to the
     * result callback.
     */
    public final ChangePasswordPresenter presenter;

    public ChangePasswordConsumer(ChangePasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run(Object obj) {
        try {
            final ChangePasswordPresenter owner = presenter;
            ChangePasswordView changePasswordView = (ChangePasswordView) obj;
            Intrinsics.checkNotNullParameter(owner, "this$0");
            Intrinsics.checkNotNullParameter(changePasswordView, "view");
            // The view must be the activity itself, because its fields and setters are used
            // directly; any other view implementation throws ClassCastException here.
            final ChangePasswordActivity changePasswordActivity = (ChangePasswordActivity) changePasswordView;
            // Clearing all three errors first means that only messages from this attempt stay
            // visible.
            changePasswordActivity.setEmailError(null);
            changePasswordActivity.setPasswordError(null);
            changePasswordActivity.setConfirmPasswordError(null);
            SignUpFormBinding signUpFormBinding = changePasswordActivity.binding;
            // The binding must be set before a click is handled; if it is still null, the action
            // aborts with an uninitialised-property exception and nothing is sent.
            if (signUpFormBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            String email = String.valueOf(signUpFormBinding.firstInput.getText());
            SignUpFormBinding bindingForCode = changePasswordActivity.binding;
            if (bindingForCode == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            // The code is read from messageView, not from a text input, and is never trimmed.
            String code = bindingForCode.messageView.getText().toString();
            SignUpFormBinding bindingForPassword = changePasswordActivity.binding;
            if (bindingForPassword == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            String password = String.valueOf(bindingForPassword.secondInput.getText());
            SignUpFormBinding bindingForConfirm = changePasswordActivity.binding;
            if (bindingForConfirm == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            // The confirmation is only compared with the password; it is not part of the request
            // body.
            String confirmPassword = String.valueOf(bindingForConfirm.thirdInput.getText());
            // hasCode stays true unless the code is empty.
            boolean hasCode = true;
            // Checks run in a fixed order and stop at the first failure, so at most one field
            // shows an error. For example, a valid email with a blank password sets only the
            // password's required error, and the confirmation is never inspected. The email is
            // validated, and later sent, exactly as typed, without trimming.
            boolean valid = !StringsKt.isBlank(email);
            if (valid) {
                if (ApiHelper.INSTANCE.isValidEmail(email)) {
                    if (!StringsKt.isBlank(password)) {
                        if (!StringsKt.isBlank(confirmPassword)) {
                            if (ApiHelper.INSTANCE.isValidPassword(password)) {
                                if (ApiHelper.INSTANCE.isValidPassword(confirmPassword)) {
                                    // Both entries have already passed isValidPassword, so this
                                    // check only rejects two different passwords that are each
                                    // valid on their own.
                                    if (Intrinsics.areEqual(password, confirmPassword)) {
                                        valid = true;
                                    } else {
                                        valid = false;
                                        changePasswordActivity.setConfirmPasswordError(owner.getStringResource(R.string.error_password_not_match));
                                    }
                                } else {
                                    valid = false;
                                    changePasswordActivity.setConfirmPasswordError(owner.getStringResource(R.string.error_invalid_password));
                                }
                            } else {
                                valid = false;
                                changePasswordActivity.setPasswordError(owner.getStringResource(R.string.error_invalid_password));
                            }
                        } else {
                            valid = false;
                            changePasswordActivity.setConfirmPasswordError(owner.getStringResource(R.string.error_field_required));
                        }
                    } else {
                        valid = false;
                        changePasswordActivity.setPasswordError(owner.getStringResource(R.string.error_field_required));
                    }
                } else {
                    valid = false;
                    changePasswordActivity.setEmailError(owner.getStringResource(R.string.error_invalid_email));
                }
            } else {
                valid = false;
                changePasswordActivity.setEmailError(owner.getStringResource(R.string.error_field_required));
            }
            if (valid) {
                // Only an empty code holds the request back; a code of two spaces has length 2 and
                // is sent as it is.
                if (code.length() <= 0) {
                    hasCode = false;
                }
                if (hasCode) {
                    // The keyboard is hidden and progress shown on the view before the request
                    // body is built.
                    BaseActivity baseActivity = (BaseActivity) changePasswordView;
                    baseActivity.hideKeyboard();
                    baseActivity.showProgress(R.string.progress_loading);
                    // The body holds exactly three keys: email, code and password. JSONObject.put
                    // can throw JSONException, which the catch below rethrows.
                    JSONObject json = new JSONObject();
                    json.put("email", email);
                    json.put("code", code);
                    json.put("password", password);
                    String jsonString = json.toString();
                    Intrinsics.checkNotNullExpressionValue(jsonString, "body.toString()");
                    // The callback gets both the view and the presenter, and the error and success
                    // subscribers share it.
                    ConfirmPasswordCallback listener = new ConfirmPasswordCallback(changePasswordView,
                            owner);
                    Intrinsics.checkNotNullParameter(jsonString, "body");
                    Intrinsics.checkNotNullParameter(listener, "listener");
                    AuthViewModel authViewModel = changePasswordActivity.getAuthViewModel();
                    Intrinsics.checkNotNullParameter(jsonString, "body");
                    Intrinsics.checkNotNullParameter(listener, "listener");

                    // Posts without authentication to the path from the confirmPassword string
                    // resource. Because the subscription is added to the view model's
                    // CompositeDisposable, it is disposed whenever that composite is cleared or
                    // disposed.
                    authViewModel.disposables.add(SubscribersKt.subscribeBy(authViewModel.scheduleSingle(authViewModel.getApi().postUnauthenticated(authViewModel.getStringResource(R.string.confirmPassword), authViewModel.toRequestBody(jsonString))),
                            new ChangePasswordError(listener, authViewModel), new ChangePasswordSuccess(listener)));
                }
            }
        } catch (Throwable thrown) {
            // Every throwable, checked or not, is rethrown as it is rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. JSONException) without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged. The declared
        // return type only lets callers write throw; no value is ever returned.
        throw (T) thrown;
    }
}
