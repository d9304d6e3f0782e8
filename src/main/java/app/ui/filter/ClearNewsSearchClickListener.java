/*
 * Clears the news filter dialog's search field when clicked, reading the binding from the fragment
 * at click time.
 */
package app.ui.filter;

import android.view.View;

import com.cylanix.b2c.android.databinding.DialogFilterNewsBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ClearNewsSearchClickListener implements View.OnClickListener {
    public final NewsFilterDialogFragment fragment;

    public ClearNewsSearchClickListener(NewsFilterDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        DialogFilterNewsBinding binding = this.fragment.mBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // Setting null text leaves the field empty and notifies any text watchers attached to it.
        binding.inputSearch.setText((CharSequence) null);
    }
}
