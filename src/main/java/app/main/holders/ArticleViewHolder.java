/*
 * Holds an article card's binding for the adapter to fill and sends taps on the card to the item
 * listener.
 */
package app.main.holders;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ItemClickListener;
import app.ui.databinding.ArticleCardBinding;

/**
 * Row of the articles_list_view layout (an article card with its picture).
 */
public final class ArticleViewHolder extends RecyclerView.ViewHolder {
    public final ArticleCardBinding binding;

    public ArticleViewHolder(ArticleCardBinding binding, ItemClickListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        // The position is read at tap time, so a row that has moved reports where it is now.
        binding.getRoot().setOnClickListener(new HolderClickListener(this, listener));
    }
}
