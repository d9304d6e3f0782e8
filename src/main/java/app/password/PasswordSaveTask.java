/*
 * Validates a password change and sends it, as a view action whose run method receives the
 * screen's view. Both fields are read from the PasswordActivity binding, and a blank one gets a
 * required-field error and focus, which ends the run. When both hold text they go into a JSON
 * object, a progress indicator is shown, and the JSON string is passed with a
 * ResetPasswordCallback to the auth view model's resetPassword.
 */
package app.password;

import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.main.profile.account.password.PasswordActivity;

import app.base.response.BaseActivity;
import app.ui.databinding.PasswordBinding;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only the presenter and keeps nothing between runs, so each run reads both fields afresh.
 */
public final class PasswordSaveTask implements com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction {

    public final PasswordPresenter presenter;

    public PasswordSaveTask(PasswordPresenter passwordPresenter) {
        this.presenter = passwordPresenter;
    }

    @Override
    public final void run(Object view) {
        PasswordPresenter presenter = this.presenter;
        // Running the action with anything other than a PasswordView fails here with
        // ClassCastException.
        PasswordView passwordView = (PasswordView) view;
        // A null presenter or view throws here, before any field is read.
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        Intrinsics.checkNotNullParameter(passwordView, "view");
        // The view must be a PasswordActivity; its mBinding must be set, or each access below
        // throws.
        PasswordActivity activity = (PasswordActivity) passwordView;
        PasswordBinding binding = activity.mBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // String.valueOf turns a null getText() into the text "null", which is not blank and so
        // passes the check below.
        String previousPassword = String.valueOf(binding.previousPasswordEdit.getText());
        PasswordBinding binding2 = activity.mBinding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        String proposedPassword = String.valueOf(binding2.proposedPasswordEdit.getText());
        // The previous password is checked first. Only the first failing field shows the error and
        // takes focus, and no request is sent.
        if (StringsKt.isBlank(previousPassword)) {
            // Reached when the previous field is empty or only whitespace, e.g. "  "; the proposed
            // field is then not checked, and its own error is left as it was.
            String errorText = presenter.getStringResource(R.string.error_field_required);
            PasswordBinding binding3 = activity.mBinding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            // Nothing in this method clears an earlier error, so a message set by a previous
            // attempt stays until other code resets it.
            binding3.previousPasswordLayout.setError(errorText);
            PasswordBinding binding4 = activity.mBinding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            binding4.previousPasswordLayout.requestFocus();
        } else if (StringsKt.isBlank(proposedPassword)) {
            // Reached only when the previous password is non-blank; same handling, but on the
            // proposed field.
            String errorText = presenter.getStringResource(R.string.error_field_required);
            PasswordBinding binding5 = activity.mBinding;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            binding5.proposedPasswordLayout.setError(errorText);
            PasswordBinding binding6 = activity.mBinding;
            if (binding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            binding6.proposedPasswordLayout.requestFocus();
        } else {
            // The keys "previous_password" and "proposed_password" form the request body.
            JSONObject json = new JSONObject();
            // Two string values under fixed non-null keys do not make put fail; the catch only
            // rethrows in case it does.
            try {
                json.put("previous_password", previousPassword);
                json.put("proposed_password", proposedPassword);
            } catch (JSONException e) {
                // The throw keeps the compiler sure this branch ends; rethrow always throws
                // itself, so nothing is returned.
                throw rethrow(e);
            }
            ((BaseActivity) passwordView).showProgress(R.string.progress_please_wait);
            // The callback gets the same view that has just shown the progress indicator.
            com.cylanix.b2c.android.main.profile.account.password.ResetPasswordCallback passwordCallback =
                    new com.cylanix.b2c.android.main.profile.account.password.ResetPasswordCallback(passwordView);
            // The request body is the serialised object, e.g.
            // {"previous_password":"old1","proposed_password":"new2"}.
            String jsonString = json.toString();
            Intrinsics.checkNotNullExpressionValue(jsonString, "jsonObject.toString()");
            Intrinsics.checkNotNullParameter(jsonString, "password");
            Intrinsics.checkNotNullParameter(passwordCallback, "listener");
            // Only reached when both fields passed the check above.
            activity.getAuthViewModel().resetPassword(jsonString, passwordCallback);
        }
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased and not checked at runtime, and the compiler infers an unchecked
        // T at the call site, so no throws clause is needed there.
        throw (T) thrown;
    }
}
