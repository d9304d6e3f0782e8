/*
 * Clears the search input in the SelvaRiaFilterDialog's binding when clicked, reading the binding
 * at click time.
 */
package app.ui.filter;

import android.view.View;

import app.ui.databinding.ContentHomeBinding;

import com.cylanix.b2c.android.dialogs.SelvaRiaFilterDialog;

import kotlin.jvm.internal.Intrinsics;

public final class ClearSearchClickListener implements View.OnClickListener {
    public final SelvaRiaFilterDialog dialog;

    public ClearSearchClickListener(SelvaRiaFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ContentHomeBinding binding = this.dialog.mBinding;
        // An uninitialized binding ends the click with UninitializedPropertyAccessException before
        // the text is touched.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        binding.searchInput.setText((CharSequence) null);
    }
}
