package app.callbacks;

import android.view.View;

/**
 * Interface for handling a click event on an item
 */
public interface ItemClickListener {
    /**
     * callback to be invoked when an item view has been clicked
     *
     * @param position position of the item
     * @param view     clicked view
     */
    void onItemClick(int position, View view);
}
