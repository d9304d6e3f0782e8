package app.main.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ItemClickListener;

/**
 * A tap on a row reports the row's current position; a row being removed (no position) reports
 * nothing.
 */
public final class HolderClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    public final ItemClickListener listener;

    public HolderClickListener(RecyclerView.ViewHolder holder, ItemClickListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            listener.onItemClick(position, view);
        }
    }
}
