/*
 * Reacts to every edit of the sign-up password field by recolouring the box stroke of
 * inputPasswordLayout, then asking the activity's presenter to refresh its button state. It reads
 * the activity's mBinding and presenter on every change, so it must only be attached once the
 * activity has set its binding; before that, onTextChanged throws.
 */
package app.signup.listeners;

import android.content.Context;
import android.text.Editable;

import androidx.core.content.ContextCompat;
import android.text.TextWatcher;

import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.main.signup.SignUpActivity;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.databinding.SignUpBinding;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class PasswordTextWatcher implements TextWatcher {
    public final SignUpActivity activity;

    public PasswordTextWatcher(SignUpActivity signUpActivity) {
        this.activity = signUpActivity;
    }

    /**
     * afterTextChanged and beforeTextChanged do nothing; all the work is in onTextChanged.
     */
    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        SignUpBinding binding = this.activity.mBinding;
        // A null mBinding means the binding was never assigned. The Intrinsics call always throws,
        // so the throw null after it is never reached.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        TextInputLayout textInputLayout = binding.inputPasswordLayout;
        Intrinsics.checkNotNullExpressionValue(textInputLayout, "mBinding.inputPasswordLayout");
        // Highlight the field once it holds non-blank text
        int colorRes = R.color.yellow;
        // Null or blank text keeps the default stroke colour.
        if (charSequence == null || StringsKt.isBlank(charSequence)) {
            colorRes = R.color.input_stroke_color;
        }
        Intrinsics.checkNotNullParameter(textInputLayout, "<this>");
        Context context = textInputLayout.getContext();
        textInputLayout.setBoxStrokeColor(ContextCompat.getColor(context, colorRes));
        // Runs on every keystroke, after the recolour, including when the field is cleared.
        this.activity.presenter.updateButtonState();
    }
}
