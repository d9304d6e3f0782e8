/*
 * Handles drag-to-reorder for FilterAdapter's list. Items move only up or down, and long-press
 * dragging is off. Each move swaps entries in adapter.items and tells the adapter. A dragged
 * SelectedFilterViewHolder turns light gray and goes back to white on release, when the listener
 * hears onDragEnd.
 */
package app.callbacks

import android.graphics.Color
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.news.list.FilterAdapter
import java.util.Collections

class SwipeCallback(private val listener: SwipeListener): ItemTouchHelper.Callback() {

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        if(viewHolder is FilterAdapter.SelectedFilterViewHolder){
            viewHolder.binding.root.setBackgroundColor(Color.WHITE)
            listener.onDragEnd()
        }

        super.clearView(recyclerView, viewHolder)
    }

    override fun isLongPressDragEnabled(): Boolean {
        return false
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return true
    }

    /**
     * Allows dragging up and down and no swipe directions.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val fromPos = viewHolder.adapterPosition
        val toPos = target.adapterPosition

        val adapter = recyclerView.adapter
        if(adapter is FilterAdapter) {
            // move the item one step at a time so the order of the others is kept
            if (fromPos < toPos) {
                // For fromPos 1 and toPos 4 this swaps 1-2, 2-3 and 3-4: the item ends at 4 and
                // the ones at 2 to 4 each move up one.
                for (i in fromPos until toPos) {
                    Collections.swap(adapter.items, i, i + 1)
                }
            } else {
                // For fromPos 4 and toPos 1 this swaps 4-3, 3-2 and 2-1, pushing the items at 1 to
                // 3 down one.
                for (i in fromPos downTo toPos + 1) {
                    Collections.swap(adapter.items, i, i - 1)
                }
            }
            adapter.notifyItemMoved(fromPos, toPos)
        }
        // Returns true for any adapter, so ItemTouchHelper treats the move as done.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // The idle state arrives with a null holder, so only active drags are highlighted;
        // clearView restores the color.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            val binding = (viewHolder as? FilterAdapter.SelectedFilterViewHolder)?.binding
            binding?.root?.setBackgroundColor(Color.LTGRAY)
        }
    }


    interface SwipeListener {
        fun onDragEnd()
    }

}
