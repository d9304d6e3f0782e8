/*
 * Keeps the SelvaRiaFilterDialog's search controls in step with the typed text, and only
 * onTextChanged does any work. Empty text shows the search icon and drops focus. Any text shows
 * the close icon, requests focus and enables the action button only when it holds a non-whitespace
 * character.
 */
package app.ui.filter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.dialogs.SelvaRiaFilterDialog;

import app.ui.databinding.ContentHomeBinding;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class SearchTextWatcher implements TextWatcher {
    public final SelvaRiaFilterDialog dialog;

    public SearchTextWatcher(SelvaRiaFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The binding is read again from the dialog before each use, and each read throws if the
        // binding is still uninitialized.
        ContentHomeBinding binding = this.dialog.mBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        boolean enabled = false;
        // Null and empty text are treated alike for the icon and focus; a null text leaves the
        // action button as it was.
        binding.searchLayout.setEndIconDrawable(charSequence == null || charSequence.length() == 0 ? R.drawable.ic_search : R.drawable.ic_close_small);
        if (charSequence == null || charSequence.length() == 0) {
            ContentHomeBinding current = this.dialog.mBinding;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            current.searchLayout.clearFocus();
        } else {
            ContentHomeBinding current = this.dialog.mBinding;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            current.searchLayout.requestFocus();
        }
        if (charSequence != null) {
            ContentHomeBinding current = this.dialog.mBinding;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            // For example, "  " has length 2 but is blank, so it gets the close icon and focus yet
            // leaves the button disabled; "a" enables it.
            current.actionButton.setEnabled(!StringsKt.isBlank(charSequence) && charSequence.length() > 0);
            ContentHomeBinding latest = this.dialog.mBinding;
            if (latest == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                throw null;
            }
            Button button = latest.actionButton;
            if (button.isEnabled()) {
                enabled = true;
            }
            // Alpha follows the state read back from the button: 1.0 when enabled, 0.5 when
            // disabled.
            button.setAlpha(enabled ? 1.0f : 0.5f);
        }
    }
}
