package app.signup.listeners;

import android.text.Editable;

import androidx.core.content.ContextCompat;
import android.text.TextWatcher;

import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.main.signup.SignUpActivity;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.text.StringsKt;

/**
 * Updates the input styles, when the email input text is changed.
 */
public final class EmailTextWatcher implements TextWatcher {

    public final SignUpActivity activity;

    public EmailTextWatcher(SignUpActivity signUpActivity) {
        this.activity = signUpActivity;
    }

    /**
     * Intentionally empty; all the work happens in onTextChanged.
     */
    @Override
    public final void afterTextChanged(final Editable s) {
    }

    @Override
    public final void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
    }

    /**
     * Runs on every change, including deletions. The stroke uses the default colour when s is null
     * or blank, and yellow otherwise; the presenter is notified every time.
     */
    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        TextInputLayout emailInputLayout = this.activity.mBinding.inputEmailLayout;
        boolean isEmpty = s == null || StringsKt.isBlank(s);
        emailInputLayout.setBoxStrokeColor(ContextCompat.getColor(emailInputLayout.getContext(), isEmpty ? R.color.input_stroke_color : R.color.yellow));
        this.activity.presenter.onInputChanged();
    }
}
