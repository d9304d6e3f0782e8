/*
 * Recolours the password input's box stroke as the user types: yellow while the text is non-blank,
 * the default input stroke colour otherwise. Only onTextChanged does any work; the other two
 * callbacks are empty.
 */
package app.login;

import android.content.Context;
import android.text.Editable;

import androidx.core.content.ContextCompat;
import android.text.TextWatcher;

import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.main.login.LoginActivity;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.databinding.LoginFormBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PasswordTextWatcher implements TextWatcher {
    public final LoginActivity activity;

    public PasswordTextWatcher(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int blank;
        // A null binding throws an uninitialised-property exception, so the activity must set its
        // binding before this watcher can fire.
        LoginFormBinding loginFormBinding = this.activity.binding;
        if (loginFormBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        TextInputLayout textInputLayout = loginFormBinding.passwordLayout;
        Intrinsics.checkNotNullExpressionValue(textInputLayout, "mBinding.inputPasswordLayout");
        Intrinsics.checkNotNullParameter(textInputLayout, "<this>");
        // The layout's context is used to resolve the colour resource.
        Context context = textInputLayout.getContext();
        // blank is 1 for null or blank text. For example, "   " gives the default color and "x" gives
        // yellow.
        if (charSequence != null && !StringsKt.isBlank(charSequence)) {
            blank = 0;
        } else {
            blank = 1;
        }
        if (blank != 0) {
            // i, which arrived as the change's start position, is overwritten with the colour
            // resource id to apply.
            i = R.color.input_stroke_color;
        } else {
            i = R.color.yellow;
        }
        // The stroke is set on every change, so clearing the field or leaving only spaces returns
        // it to the default colour.
        textInputLayout.setBoxStrokeColor(ContextCompat.getColor(context, i));
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
    }
}
