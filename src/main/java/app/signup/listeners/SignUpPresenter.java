package app.signup.listeners;

import android.content.Context;

import com.cylanix.b2c.android.main.signup.SignUpActivity;

import app.base.response.SessionPresenter;
import app.ui.databinding.SignUpBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Presenter for the sign-up form. The text watchers notify it on every edit; the create button
 * follows the privacy checkbox, as TermsCheckedListener sets it.
 */
public final class SignUpPresenter extends SessionPresenter<SignUpView> {

    public SignUpPresenter(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * A name, surname or e-mail field changed.
     */
    public final void onInputChanged() {
        updateButtonState();
    }

    /**
     * Enables the create button (full alpha) only while the privacy checkbox is checked.
     */
    public final void updateButtonState() {
        ifViewAttached(view -> {
            SignUpBinding binding = ((SignUpActivity) view).mBinding;
            boolean checked = binding.privacyPolicyCheckbox.isChecked();
            binding.createButton.setEnabled(checked);
            binding.createButton.setAlpha(checked ? 1.0f : 0.5f);
        });
    }
}
