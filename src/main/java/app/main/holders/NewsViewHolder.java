/*
 * Holds a news card's binding for the adapter to fill and sends taps on the card to the item
 * listener.
 */
package app.main.holders;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ItemClickListener;
import app.ui.databinding.HitCardBinding;

/**
 * Row of the news_list_view layout (a news card).
 */
public final class NewsViewHolder extends RecyclerView.ViewHolder {
    public final HitCardBinding binding;

    public NewsViewHolder(HitCardBinding binding, ItemClickListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        // The listener is tied to this holder rather than to a fixed position.
        binding.getRoot().setOnClickListener(new HolderClickListener(this, listener));
    }
}
