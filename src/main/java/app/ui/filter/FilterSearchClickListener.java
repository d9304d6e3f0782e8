/*
 * Turns the dialog's search text into a new filter item and toggles it on the dialog, but only if
 * no followed item has the same name. The text is lowercased with the default locale, and the name
 * comparison ignores case.
 */
package app.ui.filter;

import android.view.View;

import app.news.list.FilterAdapter;
import app.ui.databinding.ContentHomeBinding;

import com.cylanix.b2c.android.dialogs.SelvaRiaFilterDialog;
import com.cylanix.b2c.android.models.SelvaRiaFilterItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;

public final class FilterSearchClickListener implements View.OnClickListener {
    public final SelvaRiaFilterDialog dialog;

    public FilterSearchClickListener(SelvaRiaFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        ContentHomeBinding binding = this.dialog.mBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            throw null;
        }
        Locale locale = Locale.getDefault();
        SelvaRiaFilterItem item = new SelvaRiaFilterItem(0, String.valueOf(binding.searchInput.getText()).toLowerCase(locale), true, 1);
        FilterAdapter followedAdapter = this.dialog.followedAdapter;
        boolean found = false;
        if (followedAdapter != null) {
            List<SelvaRiaFilterItem> items = followedAdapter.reindexItems();
            // Adds the typed filter only if no followed item has the same name
            if (!(items instanceof Collection) || !items.isEmpty()) {
                Iterator<SelvaRiaFilterItem> it = items.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else if (StringsKt.equals(it.next().name, item.name, true)) {
                        found = true;
                        break;
                    }
                }
            }
            if (!found) {
                this.dialog.onFilterToggled(item, false);
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("followedAdapter");
        throw null;
    }
}
