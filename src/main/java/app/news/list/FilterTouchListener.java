/*
 * Reports a drag start to the adapter's listener when a finger first goes down on a bound filter
 * row.
 */
package app.news.list;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FilterTouchListener implements View.OnTouchListener {
    public final FilterAdapter adapter;
    public final RecyclerView.ViewHolder holder;

    public FilterTouchListener(FilterAdapter filterAdapter, RecyclerView.ViewHolder viewHolder) {
        this.adapter = filterAdapter;
        this.holder = viewHolder;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        FilterAdapter adapter = this.adapter;
        RecyclerView.ViewHolder holder = this.holder;
        // Only ACTION_DOWN starts the drag; move and up events are ignored.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            adapter.listener.onStartDrag(holder);
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        return false;
    }
}
