package app.ui.filter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.cylanix.b2c.android.R;

import app.ui.databinding.MainListBinding;

import kotlin.jvm.internal.Intrinsics;

/**
 * Switches the search field's end icon and focus as the text changes. Holds the fragment so it can
 * reach the fragment's binding.
 */
public final class SearchTextWatcher2 implements TextWatcher {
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
        MainListBinding mainListBinding;

        MainListBinding mainListBinding2 = this.fragment.binding;
        if (mainListBinding2 != null) {
            boolean isEmpty = TextUtils.isEmpty(s);
            if (isEmpty) {
                icon = R.drawable.ic_search;
            } else {
                icon = R.drawable.ic_close_small;
            }
            mainListBinding2.searchLayout.setEndIconDrawable(icon);
            if (TextUtils.isEmpty(s)) {
                mainListBinding = this.fragment.binding;
                if (mainListBinding != null) {
                    mainListBinding.searchLayout.clearFocus();
                    return;
                }
            } else {
                mainListBinding = this.fragment.binding;
                if (mainListBinding != null) {
                    mainListBinding.searchLayout.requestFocus();
                    return;
                }
            }
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");

            throw null;
        }

        Intrinsics.throwUninitializedPropertyAccessException("mBinding");

        throw null;
    }

    public SearchTextWatcher2(NewsFilterDialogFragment fragment) {
        this.fragment = fragment;
    }
}
