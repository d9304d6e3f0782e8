package app.main.holders;

import androidx.recyclerview.widget.RecyclerView;

import com.cylanix.b2c.android.models.Hit;

import app.callbacks.ItemClickListener;
import app.ui.databinding.HitLinesItemBinding;

/**
 * Row of the podcast_list_view layout: a podcast with its bars.
 */
public final class PodcastViewHolder extends RecyclerView.ViewHolder {
    public final HitLinesItemBinding binding;

    public PodcastViewHolder(HitLinesItemBinding binding, ItemClickListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        binding.getRoot().setOnClickListener(new HolderClickListener(this, listener));
    }

    public void bind(Hit hit) {
        binding.setItem(hit);
        // A recycled row drops the bars of the item it showed before.
        binding.linesView.removeAllViews();
        binding.linesView.addBars(Math.max(getAdapterPosition(), 0));
        binding.executePendingBindings();
    }
}
