/*
 * Validates the sign-up form and, if it passes, signs the user up. It clears all seven error
 * slots, then reads six text fields and two checkboxes from the activity. It checks them in a
 * fixed order and stops at the first failure. On success it builds a User with the consents as
 * "yes" or "no" and hides the keyboard. If the network is available, it shows progress and calls
 * attemptSignUp on the auth view model with a SignUpResultCallback. The view passed to run must be
 * a SignUpActivity, since it is cast directly.
 */
package app.signup.listeners;

import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.main.signup.SignUpActivity;
import com.cylanix.b2c.android.main.signup.SignUpResultCallback;
import com.cylanix.b2c.android.models.User;

import app.base.response.BaseActivity;
import app.util.ApiHelper;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import java.util.Objects;

import kotlin.text.StringsKt;

/**
 * Validates the sign up input and signs the user up.
 */
public final class SignUpSubmitTask implements MvpBasePresenter.ViewAction {

    /**
     * Supplies string resources, nullIfBlank and the network check used in run.
     */
    public final SignUpPresenter presenter;

    public SignUpSubmitTask(SignUpPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run(Object obj) {
        SignUpPresenter presenter = this.presenter;
        SignUpView signUpView = (SignUpView) obj;
        SignUpActivity activity = (SignUpActivity) signUpView;
        ((SignUpActivity) activity).setNameError(null);
        ((SignUpActivity) activity).setSurnameError(null);
        ((SignUpActivity) activity).setEmailError(null);
        ((SignUpActivity) activity).setRepeatEmailError(null);
        ((SignUpActivity) activity).setPasswordError(null);
        ((SignUpActivity) activity).setRepeatPasswordError(null);
        ((SignUpActivity) activity).setTermsAndConditionsError(null);
        String name = ((SignUpActivity) activity).getName();
        String surname = ((SignUpActivity) activity).getSurname();
        String email = ((SignUpActivity) activity).getEmail();
        String repeatEmail = ((SignUpActivity) activity).getRepeatEmail();
        String password = ((SignUpActivity) activity).getPassword();
        String repeatPassword = ((SignUpActivity) activity).getRepeatPassword();
        boolean isPrivacyPolicyChecked = ((SignUpActivity) activity).mBinding.privacyPolicyCheckbox.isChecked();
        boolean isMarketingChecked = ((SignUpActivity) activity).mBinding.marketingCheckbox.isChecked();
        // Stays true unless the whole chain passes, so at most one field shows an error per
        // submit. For example, a blank surname with mismatched emails shows only the surname
        // error.
        boolean hasErrors = true;
        if (StringsKt.isBlank(name)) {
            SignUpActivity signUpActivity = (SignUpActivity) signUpView;
            signUpActivity.setNameError(presenter.getStringResource(R.string.error_field_required));
        } else if (StringsKt.isBlank(surname)) {
            SignUpActivity signUpActivity = (SignUpActivity) signUpView;
            signUpActivity.setSurnameError(presenter.getStringResource(R.string.error_field_required));
        } else if (StringsKt.isBlank(email)) {
            SignUpActivity signUpActivity = (SignUpActivity) signUpView;
            signUpActivity.setEmailError(presenter.getStringResource(R.string.error_field_required));
        } else if (!ApiHelper.INSTANCE.isValidEmail(email)) {
            SignUpActivity signUpActivity = (SignUpActivity) signUpView;
            signUpActivity.setEmailError(presenter.getStringResource(R.string.error_invalid_email));
        } else if (StringsKt.isBlank(repeatEmail)) {
            SignUpActivity signUpActivity = (SignUpActivity) signUpView;
            signUpActivity.setRepeatEmailError(presenter.getStringResource(R.string.error_field_required));
        } else if (!ApiHelper.INSTANCE.isValidEmail(repeatEmail)) {
            SignUpActivity signUpActivity = (SignUpActivity) signUpView;
            signUpActivity.setRepeatEmailError(presenter.getStringResource(R.string.error_invalid_email));
        } else if (!Objects.equals(email, repeatEmail)) {
            SignUpActivity signUpActivity = (SignUpActivity) signUpView;
            signUpActivity.setRepeatEmailError(presenter.getStringResource(R.string.error_email_not_match));
        } else {
            // Within the password checks, a blank repeat password is reported before the
            // password's own validity. A non-blank password with an empty repeat field shows only
            // the repeat-password required error.
            if (StringsKt.isBlank(password)) {
                SignUpActivity signUpActivity = (SignUpActivity) signUpView;
                signUpActivity.setPasswordError(presenter.getStringResource(R.string.error_field_required));
            } else {
                if (!StringsKt.isBlank(repeatPassword)) {
                    if (!ApiHelper.INSTANCE.isValidPassword(password)) {
                        SignUpActivity signUpActivity = (SignUpActivity) signUpView;
                        signUpActivity.setPasswordError(presenter.getStringResource(R.string.error_invalid_password));
                    } else if (!ApiHelper.INSTANCE.isValidPassword(repeatPassword)) {
                        SignUpActivity signUpActivity = (SignUpActivity) signUpView;
                        signUpActivity.setRepeatPasswordError(presenter.getStringResource(R.string.error_invalid_password));
                    } else if (!Objects.equals(password, repeatPassword)) {
                        SignUpActivity signUpActivity = (SignUpActivity) signUpView;
                        signUpActivity.setRepeatPasswordError(presenter.getStringResource(R.string.error_password_not_match));
                    } else if (!isPrivacyPolicyChecked) {
                        SignUpActivity signUpActivity = (SignUpActivity) signUpView;
                        signUpActivity.setTermsAndConditionsError(presenter.getStringResource(R.string.error_terms_required));
                    } else {
                        hasErrors = false;
                    }
                } else {
                    SignUpActivity signUpActivity = (SignUpActivity) signUpView;
                    signUpActivity.setRepeatPasswordError(presenter.getStringResource(R.string.error_field_required));
                }
            }
        }
        if (!hasErrors) {
            // Reaching here requires the privacy checkbox to be checked, so that consent is "yes"
            // in every User built here, while marketing follows its checkbox. Gender, birth date
            // and address are left null at sign-up.
            User user = new User(presenter.nullIfBlank(name), presenter.nullIfBlank(surname), email, password, null, null, null, isPrivacyPolicyChecked ? "yes" : "no", isMarketingChecked ? "yes" : "no");
            ((BaseActivity) signUpView).hideKeyboard();
            // Without a network the method ends after hiding the keyboard; no progress or sign-up
            // call happens.
            if (presenter.isNetworkAvailable()) {
                ((BaseActivity) signUpView).showProgress(R.string.progress_loading);
                // The callback is given the view, presenter and the built user for handling the
                // sign-up outcome.
                SignUpResultCallback signUpListener = new SignUpResultCallback(signUpView, presenter, user);
                // Signs the user up through the auth view model.
                activity.getAuthViewModel().attemptSignUp(user, signUpListener);
            }
        }
    }

}
