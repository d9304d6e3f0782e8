package app.news.list;

import android.os.Bundle;
import android.view.View;

import com.cylanix.b2c.android.models.NewsFilerItem;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class NewsItemClickListener implements View.OnClickListener {
    public final NewsFilerItem $item;
    public final NewsSectionAdapter this$0;
    public final int $position;

    public NewsItemClickListener(NewsFilerItem newsFilerItem, NewsSectionAdapter newsSectionAdapter, int i) {
        this.$item = newsFilerItem;
        this.this$0 = newsSectionAdapter;
        this.$position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NewsFilerItem item = this.$item;
        NewsSectionAdapter this$0 = this.this$0;
        int i = this.$position;
        // Flips selection in place; the position is the index captured when this listener was
        // created.
        item.setSelected(!item.isSelected());
        this$0.notifyItemChanged(i);
        // The listener is optional; with none set, the toggle and redraw still happen.
        NewsSectionAdapter.SectionListener sectionListener = this$0.listener;
        if (sectionListener != null) {
            sectionListener.onSectionSelected(item);
        }

        // The same fixed event is logged on every click, whether the item ended up selected or
        // deselected.
        FirebaseAnalytics analytics = this$0.analytics;
        Bundle bundle = new Bundle();
        bundle.putString("item_id", "NOTIZ_LISTTAG");
        bundle.putString("content_type", "NOTIZIARIO_LISTTAG");
        analytics.logEvent("NOTIZ_LISTTAG", bundle);
    }
}
