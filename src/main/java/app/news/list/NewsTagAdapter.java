/*
 * Shows NewsFilerItem tags as checkable cards holding a checkbox and a label. Creation inflates
 * the card and checks both child views, naming the first missing one in the error. Binding copies
 * the item's name and selected state into the row and gives the checkbox and the whole card
 * separate click listeners, each built from the item, this adapter and the bound position.
 */
package app.news.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.cylanix.b2c.android.R;
import com.cylanix.b2c.android.models.NewsFilerItem;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

import app.ui.databinding.CheckableCardBinding;

import java.util.ArrayList;
import java.util.List;

public final class NewsTagAdapter extends RecyclerView.Adapter {

    /**
     * Callers fill or replace this list; nothing here notifies after a change.
     */
    public List<NewsFilerItem> tags = new ArrayList();

    public static final class TagViewHolder extends RecyclerView.ViewHolder {

        public final CheckableCardBinding binding;

        public TagViewHolder(CheckableCardBinding checkableCardBinding) {
            super(checkableCardBinding.rootCard);
            this.binding = checkableCardBinding;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_tags_list_view, parent, false);
        // Tracks which view is missing so the error names it.
        int missingId = R.id.checkbox;
        MaterialCheckBox checkBox = (MaterialCheckBox) view.findViewById(R.id.checkbox);
        if (checkBox != null) {
            // Set before the label lookup, so a missing label is the one named in the error.
            missingId = R.id.textView;
            MaterialTextView labelView = (MaterialTextView) view.findViewById(R.id.textView);
            if (labelView != null) {
                // The layout's root must be a CardView, or this cast throws ClassCastException.
                CardView rootCard = (CardView) view;
                CheckableCardBinding binding = new CheckableCardBinding(rootCard, checkBox, labelView);
                return new TagViewHolder(binding);
            }
        }
        // Reached only when a lookup returned null; missingId then holds the id that failed.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TagViewHolder tagViewHolder = (TagViewHolder) holder;
        NewsFilerItem newsFilerItem = tags.get(position);
        tagViewHolder.binding.labelView.setText(newsFilerItem.getName());
        // Set on every bind because holders are recycled, so a reused card would otherwise keep
        // the previous tag's check mark.
        tagViewHolder.binding.checkBox.setChecked(newsFilerItem.isSelected());
        tagViewHolder.binding.checkBox.setOnClickListener(new SelectItemClickListener(newsFilerItem, this, position));
        // The card and the checkbox get different listener types, so a tap on the box and a tap
        // elsewhere on the card take different paths.
        tagViewHolder.binding.rootCard.setOnClickListener(new ToggleItemClickListener(newsFilerItem, this, position));
    }

    @Override
    public int getItemCount() {
        return this.tags.size();
    }
}
