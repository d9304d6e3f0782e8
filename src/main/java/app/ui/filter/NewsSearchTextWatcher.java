/*
 * Keeps a news filter dialog's search field in step with its text. An empty field shows a search
 * icon and loses focus; any other text shows a close icon and takes focus. Only onTextChanged
 * acts, and the other two callbacks do nothing.
 */
package app.ui.filter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.cylanix.b2c.android.R;

import com.cylanix.b2c.android.databinding.DialogFilterNewsBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Switches the search field's end icon and focus as the text changes. Holds the fragment so it can
 * reach the fragment's binding.
 */
public final class NewsSearchTextWatcher implements TextWatcher {
    public final NewsFilterDialogFragment fragment;

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int icon;
        DialogFilterNewsBinding current;

        // The fragment's binding is read on every change. If it is still null, a Kotlin
        // UninitializedPropertyAccessException for mBinding is thrown.
        DialogFilterNewsBinding binding = this.fragment.mBinding;
        if (binding != null) {
            // TextUtils.isEmpty treats null and zero length alike. A lone space counts as text, so
            // typing " " shows the close icon and requests focus.
            boolean isEmpty = TextUtils.isEmpty(s);
            if (isEmpty) {
                icon = R.drawable.ic_search;
            } else {
                icon = R.drawable.ic_close_small;
            }
            binding.inputSearchLayout.setEndIconDrawable(icon);
            if (TextUtils.isEmpty(s)) {
                current = this.fragment.mBinding;
                if (current != null) {
                    current.inputSearchLayout.clearFocus();
                    return;
                }
            } else {
                current = this.fragment.mBinding;
                if (current != null) {
                    current.inputSearchLayout.requestFocus();
                    return;
                }
            }
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");

            throw null;
        }

        Intrinsics.throwUninitializedPropertyAccessException("mBinding");

        throw null;
    }

    public NewsSearchTextWatcher(NewsFilterDialogFragment fragment) {
        this.fragment = fragment;
    }
}
