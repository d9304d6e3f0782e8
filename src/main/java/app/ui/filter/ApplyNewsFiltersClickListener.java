/*
 * Applies the news filter dialog's choices when its button is clicked. It gathers the selected
 * types and tags, appends the trimmed search text as a query item, hands the combined list to the
 * fragment's FilterListener and dismisses the dialog. The type adapter, the tag adapter and then
 * the binding are read from the fragment, and an uninitialized one ends the click with an
 * exception before anything is delivered.
 */
package app.ui.filter;

import android.view.View;

import com.cylanix.b2c.android.models.NewsFilerItem;

import app.news.list.NewsTagAdapter;
import app.news.list.NewsTypeAdapter;
import com.cylanix.b2c.android.databinding.DialogFilterNewsBinding;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

public final class ApplyNewsFiltersClickListener implements View.OnClickListener {
    public final NewsFilterDialogFragment fragment;

    public ApplyNewsFiltersClickListener(NewsFilterDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        NewsTypeAdapter typeAdapter = this.fragment.typeAdapter;
        if (typeAdapter != null) {
            List<NewsFilerItem> types = typeAdapter.types;
            ArrayList<NewsFilerItem> selectedTypes = new ArrayList<>();
            for (NewsFilerItem type : types) {
                if (type.isSelected()) {
                    selectedTypes.add(type);
                }
            }
            // collectionSizeOrDefault returns the selected count here because its argument is a
            // collection, so the list is sized exactly; 10 is only the fallback for
            // non-collections.
            ArrayList<NewsFilerItem> typeFilters = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selectedTypes, 10));
            for (NewsFilerItem newsFilerItem : selectedTypes) {
                // Selected types named "Normali" are renamed to "Normal"
                if (Intrinsics.areEqual(newsFilerItem.getName(), "Normali")) {
                    // The rename changes the adapter's own item, not a copy, so the adapter's type
                    // list holds the name Normal afterwards.
                    newsFilerItem.setName("Normal");
                }
                typeFilters.add(newsFilerItem);
            }
            NewsTagAdapter tagsAdapter = this.fragment.newsTagsAdapter;
            if (tagsAdapter != null) {
                List<NewsFilerItem> tags = tagsAdapter.tags;
                ArrayList<NewsFilerItem> selectedTags = new ArrayList<>();
                for (NewsFilerItem tag : tags) {
                    if (tag.isSelected()) {
                        selectedTags.add(tag);
                    }
                }
                List tagFilters = CollectionsKt.toList(selectedTags);
                // The result is ordered as selected types, then selected tags, then the query item
                // if any. For example, types A and Normali selected, tag X selected and input "
                // rain " give [A, Normal, X, query "rain"].
                List<NewsFilerItem> filters = new ArrayList<>();
                filters.addAll(typeFilters);
                filters.addAll(tagFilters);
                DialogFilterNewsBinding binding = this.fragment.mBinding;
                if (binding == null) {
                    // throwUninitializedPropertyAccessException always throws, so the throw null
                    // after it is never reached; it only ends the branch.
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    throw null;
                }
                String query = StringsKt.trim((CharSequence) String.valueOf(binding.inputSearch.getText())).toString();
                // A blank query drops the query filter, otherwise the query is added as a filter
                if (StringsKt.isBlank(query)) {
                    // When no query item is found, queryItem stays null, and removing null from
                    // the list changes nothing.
                    NewsFilerItem queryItem = null;
                    Iterator<NewsFilerItem> it = filters.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        NewsFilerItem next = it.next();
                        if (next.isQuery()) {
                            queryItem = next;
                            break;
                        }
                    }
                    filters.remove(queryItem);
                } else {
                    filters.add(new NewsFilerItem(query, true, true, false, false, false));
                }
                // A null listener skips delivery, but the dialog is still dismissed.
                NewsFilterDialogFragment.FilterListener listener = this.fragment.getListener();
                if (listener != null) {
                    listener.onFiltersApplied(filters, true);
                }
                this.fragment.dismiss();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("newsTagsAdapter");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("typeAdapter");
        throw null;
    }
}
