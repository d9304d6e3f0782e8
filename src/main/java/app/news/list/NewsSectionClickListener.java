/*
 * Toggles a section filter's selection, redraws its row, tells the optional section listener and
 * logs a fixed analytics event.
 */
package app.news.list;

import android.os.Bundle;
import android.view.View;

import com.cylanix.b2c.android.models.NewsFilerItem;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class NewsSectionClickListener implements View.OnClickListener {
    public final NewsFilerItem item;
    public final NewsSectionAdapter adapter;
    public final int position;

    public NewsSectionClickListener(NewsFilerItem newsFilerItem, NewsSectionAdapter newsSectionAdapter, int position) {
        this.item = newsFilerItem;
        this.adapter = newsSectionAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NewsFilerItem item = this.item;
        NewsSectionAdapter adapter = this.adapter;
        int position = this.position;
        // Selection is flipped before notifying, so both the rebind and the listener see the new
        // state.
        item.setSelected(!item.isSelected());
        adapter.notifyItemChanged(position);
        NewsSectionAdapter.SectionListener sectionListener = adapter.listener;
        // The listener may be null. Then only the redraw and the analytics event take place.
        if (sectionListener != null) {
            sectionListener.onSectionSelected(item);
        }

        FirebaseAnalytics analytics = adapter.analytics;
        Bundle bundle = new Bundle();
        // Logs the same fixed values on every click, whether the click selects or deselects.
        bundle.putString("item_id", "NOTIZ_LISTTAG");
        bundle.putString("content_type", "NOTIZIARIO_LISTTAG");
        analytics.logEvent("NOTIZ_LISTTAG", bundle);
    }
}
