/*
 * Shows filter items in a RecyclerView, all as removable selected filters or all as addable
 * filters, chosen once by the removable flag. Each row's title is the item name with its first
 * letter capitalised, and a touch on the row container reports a drag start to the listener.
 * Button clicks pass through a position-checked click listener into a bridge that looks up the
 * item in items and calls onFilterToggled with the remove flag. removeItem notifies the
 * RecyclerView of the removal, while reindexItems only rewrites stored positions.
 */
package app.news.list;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.models.SelvaRiaFilterItem;
import com.google.android.material.textview.MaterialTextView;

import app.ui.databinding.ActionImageBinding;
import app.ui.databinding.FooterBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import kotlin.Unit;

public final class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Sets the view type of every row: true gives removable rows (type 0), false gives add rows
     * (type 1).
     */
    public final boolean removable;
    public final FilterAdapterListener listener;
    /**
     * Backing list read by getItemCount, by binding and by the click bridge. Each item's position
     * field is rewritten from its index on bind and by reindexItems.
     */
    public List<SelvaRiaFilterItem> items;

    public FilterAdapter(boolean removable, FilterAdapterListener listener) {
        super();
        this.removable = removable;
        this.listener = listener;
        this.items = new ArrayList<>();
    }

    /**
     * Callbacks to the screen hosting the list: a drag start on touch down, and a toggle carrying
     * the item and whether removal was asked for.
     */
    public interface FilterAdapterListener {
        public abstract void onStartDrag(RecyclerView.ViewHolder viewHolder);

        public abstract void onFilterToggled(SelvaRiaFilterItem filterItem, boolean isSelected);
    }

    /**
     * Base holder that finds the row container and title by id. The inflated layout must contain
     * filter_item_container, because onBindViewHolder sets a touch listener on it.
     */
    public static class FilterViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout container;
        public final MaterialTextView titleView;

        public FilterViewHolder(View v) {
            super(v);
            View findViewById = v.findViewById(R.id.filter_item_container);
            this.container = (ConstraintLayout) findViewById;
            this.titleView = (MaterialTextView) v.findViewById(R.id.title_view);
        }

        /**
         * position is an adapter position. remove is true from the remove button and false from
         * the add button.
         */
        public static interface OnFilterClickListener {
            public abstract void onFilterClick(int position, boolean remove);
        }
    }

    /**
     * Holder for removable rows. Its action button sends a click with remove set to true.
     */
    public static final class SelectedFilterViewHolder extends FilterViewHolder {
        public final ActionImageBinding binding;

        public SelectedFilterViewHolder(ActionImageBinding actionImageBinding, OnFilterClickListener onFilterClickListener) {
            super(actionImageBinding.rootLayout);
            this.binding = actionImageBinding;
            this.binding.actionButton.setOnClickListener(new RemoveFilterClickListener(this, onFilterClickListener));
        }
    }

    /**
     * Holder for add rows. Its binding's back button sends a click with remove set to false.
     */
    public static final class AddFilterViewHolder extends FilterViewHolder {
        public final FooterBinding binding;

        public AddFilterViewHolder(FooterBinding footerBinding, OnFilterClickListener onFilterClickListener) {
            super(footerBinding.root);
            this.binding = footerBinding;
            this.binding.backButton.setOnClickListener(new AddFilterClickListener(this, onFilterClickListener));
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the same type for every position: 0 when removable, 1 otherwise.
        // onCreateViewHolder treats any non-zero type as an add row.
        return !this.removable ? 1 : 0;
    }

    /**
     * Stores each item's current index in it.
     *
     * @return The list of items.
     */
    public final List<SelvaRiaFilterItem> reindexItems() {
        List<SelvaRiaFilterItem> list;
        // An empty items list is swapped for a new empty list, so nothing is written and the
        // returned list is not items itself.
        if (!this.items.isEmpty()) {
            list = this.items;
        } else {
            list = new ArrayList<>();
        }
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        int index = 0;
        for (Object obj : list) {
            int next = index + 1;
            // index never goes negative while counting a list; the else branch would only run if the
            // counter wrapped past Integer.MAX_VALUE, and it throws.
            if (index >= 0) {
                ((SelvaRiaFilterItem) obj).position = index;
                arrayList.add(Unit.INSTANCE);
                index = next;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
        // No notify call is made, so rows already on screen are not redrawn by this.
        return list;
    }

    /**
     * Removes only the first item whose name equals the given item's name, where two null names
     * count as equal. Nothing happens when no name matches.
     */
    public final void removeItem(SelvaRiaFilterItem filterItem) {
        Iterator<SelvaRiaFilterItem> it = this.items.iterator();
        Object obj;
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (Objects.equals(((SelvaRiaFilterItem) obj).name, filterItem.name)) {
                break;
            }
        }
        SelvaRiaFilterItem item = (SelvaRiaFilterItem) obj;
        if (item != null) {
            // Finds the item's index again so that notifyItemRemoved gets the position the item
            // held before removal.
            int index = this.items.indexOf(item);
            if (index != -1) {
                this.items.remove(index);
                notifyItemRemoved(index);
            }
        }
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Stores the bound position in the item, so position fields stay current for rows as they
        // are shown.
        SelvaRiaFilterItem filterItem = this.items.get(position);
        filterItem.position = position;
        // Both holder types built by onCreateViewHolder extend FilterViewHolder, so this cast
        // holds.
        TextView textView = ((FilterViewHolder) viewHolder).titleView;
        String name = filterItem.name;
        Locale locale = Locale.getDefault();
        // Capitalises only the first character, using the default locale; for example "sport"
        // shows as "Sport".
        textView.setText(StringsKt.capitalize(name, locale));
        ((FilterViewHolder) viewHolder).container.setOnTouchListener(new FilterTouchListener(this, viewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // Type 0 inflates the removable row layout; any other type falls through to the add row
        // layout.
        if (viewType == 0) {
            View inflate = from.inflate(R.layout.my_agi_filter_selected_list_view, viewGroup, false);
            // missingId follows which required view is being looked up, so the exception names the
            // first one not found.
            int missingId = R.id.btn_remove;
            ImageButton imageButton = (ImageButton) inflate.findViewById(R.id.btn_remove);
            if (imageButton != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                missingId = R.id.title_view;
                MaterialTextView materialTextView = (MaterialTextView) inflate.findViewById(R.id.title_view);
                if (materialTextView != null) {
                    ActionImageBinding actionImageBinding = new ActionImageBinding(constraintLayout, imageButton, constraintLayout, materialTextView);
                    // Each holder gets its own bridge back to this adapter, which turns click
                    // positions into items.
                    return new SelectedFilterViewHolder(actionImageBinding, new FilterListenerBridge(this));
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
        }
        View addView = from.inflate(R.layout.my_agi_filter_list_view, viewGroup, false);
        int missingId = R.id.btn_add;
        ImageButton addButton = (ImageButton) addView.findViewById(R.id.btn_add);
        if (addButton != null) {
            ConstraintLayout addLayout = (ConstraintLayout) addView;
            missingId = R.id.title_view;
            MaterialTextView addTitleView = (MaterialTextView) addView.findViewById(R.id.title_view);
            if (addTitleView != null) {
                FooterBinding footerBinding = new FooterBinding(addLayout, addButton, addLayout, addTitleView);
                return new AddFilterViewHolder(footerBinding, new FilterListenerBridge(this));
            }
        }
        // Reached only when a required view is absent from the inflated add row layout.
        throw new NullPointerException("Missing required view with ID: ".concat(addView.getResources().getResourceName(missingId)));
    }
}
