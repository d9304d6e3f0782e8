/*
 * Resets the news filter dialog without closing it or notifying its listener. The search text is
 * cleared and every type and tag is deselected, and each adapter is told to redraw.
 */
package app.ui.filter;

import android.view.View;

import com.cylanix.b2c.android.models.NewsFilerItem;

import app.news.list.NewsTagAdapter;
import app.news.list.NewsTypeAdapter;
import com.cylanix.b2c.android.databinding.DialogFilterNewsBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ResetNewsFiltersClickListener implements View.OnClickListener {
    public final NewsFilterDialogFragment fragment;

    public ResetNewsFiltersClickListener(NewsFilterDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        DialogFilterNewsBinding binding = this.fragment.mBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        // The text is cleared before the adapters are checked, so an uninitialized adapter throws
        // only after the field is already empty.
        binding.inputSearch.setText((CharSequence) null);
        NewsTypeAdapter typeAdapter = this.fragment.typeAdapter;
        if (typeAdapter != null) {
            for (NewsFilerItem type : typeAdapter.types) {
                type.setSelected(false);
            }
            // Selection is changed on the items in place, so the adapter is told to rebind all
            // rows to show it.
            typeAdapter.notifyDataSetChanged();
            NewsTagAdapter tagsAdapter = this.fragment.newsTagsAdapter;
            if (tagsAdapter != null) {
                for (NewsFilerItem tag : tagsAdapter.tags) {
                    tag.setSelected(false);
                }
                tagsAdapter.notifyDataSetChanged();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("newsTagsAdapter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("typeAdapter");
        throw null;
    }
}
