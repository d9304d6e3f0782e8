/*
 * Logs an analytics event chosen by the run of equals signs in the news type's name. It then
 * toggles that type's selection and redraws its row. A name with no "=" logs NOTIZ_NORMAL.
 */
package app.news.list;

import android.os.Bundle;
import android.view.View;

import com.cylanix.b2c.android.models.NewsFilerItem;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.text.StringsKt;

public final class NewsTypeClickListener implements View.OnClickListener {
    public final NewsFilerItem item;
    public final NewsTypeAdapter adapter;
    public final int position;

    public NewsTypeClickListener(NewsFilerItem newsFilerItem, NewsTypeAdapter newsTypeAdapter, int position) {
        this.item = newsFilerItem;
        this.adapter = newsTypeAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NewsFilerItem item = this.item;
        NewsTypeAdapter adapter = this.adapter;
        int position = this.position;

        FirebaseAnalytics analytics;
        Bundle bundle;
        String item_id;
        String content_type;
        // Checks go from the longest marker down, because a name containing "===" also contains
        // "==" and "=". For example "Top==" fails this check, passes the next one and logs
        // NOTIZ_TOP.
        if (StringsKt.contains(item.getName(), "===", false)) {
            analytics = adapter.analytics;
            bundle = new Bundle();
            item_id = "NOTIZ_BREAKING";
            bundle.putString("item_id", "NOTIZ_BREAKING");
            content_type = "NOTIZIA_BREAKING";

        } else if (StringsKt.contains(item.getName(), "==", false)) {
            //Set event for Notizie Top
            analytics = adapter.analytics;
            bundle = new Bundle();
            item_id = "NOTIZ_TOP";
            bundle.putString("item_id", "NOTIZ_TOP");
            content_type = "NOTIZIA_TOP";

        } else if (StringsKt.contains(item.getName(), "=", false)) {
            //Set event for Notizie Trend
            analytics = adapter.analytics;
            bundle = new Bundle();
            item_id = "NOTIZ_TREND";
            bundle.putString("item_id", "NOTIZ_TREND");
            content_type = "NOTIZIA_TREND";

        } else {
            //Set event for Notizie Normali
            analytics = adapter.analytics;
            bundle = new Bundle();
            item_id = "NOTIZ_NORMAL";
            bundle.putString("item_id", "NOTIZ_NORMAL");
            content_type = "NOTIZIA_NORMALE";
        }
        // item_id also serves as the event name given to logEvent.
        bundle.putString("content_type", content_type);
        analytics.logEvent(item_id, bundle);

        // Unlike the section listener, selection is flipped after logging and no listener is told.
        item.setSelected(!item.isSelected());
        adapter.notifyItemChanged(position);
    }
}
