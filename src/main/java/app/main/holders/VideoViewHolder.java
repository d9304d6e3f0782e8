/*
 * Holds a video item's binding for the adapter to fill and sends taps on the whole item to the
 * item listener.
 */
package app.main.holders;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ItemClickListener;
import app.ui.databinding.VideoHitItemBinding;

/**
 * Row of the my_agi_video_list_view layout (a video with its thumbnail).
 */
public final class VideoViewHolder extends RecyclerView.ViewHolder {
    public final VideoHitItemBinding binding;

    public VideoViewHolder(VideoHitItemBinding binding, ItemClickListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        // A tap anywhere on the root counts, unless a child view handles the click itself.
        binding.getRoot().setOnClickListener(new HolderClickListener(this, listener));
    }
}
