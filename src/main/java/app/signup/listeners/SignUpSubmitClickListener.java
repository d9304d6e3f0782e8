package app.signup.listeners;

import android.view.View;

import com.cylanix.b2c.android.main.signup.SignUpActivity;

/**
 * Validates the sign up input and signs the user up, when the submit button is clicked.
 */
public final class SignUpSubmitClickListener implements View.OnClickListener {

    public final SignUpActivity activity;

    public SignUpSubmitClickListener(SignUpActivity signUpActivity) {
        this.activity = signUpActivity;
    }

    /**
     * The clicked view is unused. Validation and sign-up run in SignUpSubmitTask, which is handed
     * to runAction together with the presenter.
     */
    @Override
    public final void onClick(final View v) {
        SignUpActivity signUpActivity = this.activity;
        SignUpPresenter signUpPresenter = signUpActivity.presenter;
        signUpPresenter.runAction(new SignUpSubmitTask(signUpPresenter));
    }
}
