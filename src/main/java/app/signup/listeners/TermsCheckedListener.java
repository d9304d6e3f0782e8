/*
 * Keeps the create button in step with the terms checkbox. Checking it enables the button at full
 * opacity; unchecking disables it and dims it to half opacity.
 */
package app.signup.listeners;

import android.widget.CompoundButton;

import com.cylanix.b2c.android.main.signup.SignUpActivity;

import app.ui.databinding.SignUpBinding;

/**
 * Updates the create button state. Only enables it when the terms checkbox is checked.
 */
public final class TermsCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final SignUpActivity activity;

    public TermsCheckedListener(SignUpActivity signUpActivity) {
        this.activity = signUpActivity;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        SignUpActivity signUpActivity = this.activity;
        SignUpBinding signUpBinding = signUpActivity.mBinding;
            signUpBinding.createButton.setEnabled(isChecked);
            // The alpha gives a visible cue alongside setEnabled: 1.0 when checked, 0.5 when
            // unchecked.
            signUpBinding.createButton.setAlpha(isChecked ? 1.0f : 0.5f);
    }
}
