/*
 * Handles a tap on an article tag according to the activity's item key. For NEWS with useAppState,
 * the status and tag go into AppState. For NEWS otherwise, they go back to the caller as the
 * activity result. For AGI_SELECT and MY_AGI, a section detail screen opens for the tag. Any other
 * key returns with nothing done. The AppState and result paths then close the activity through
 * onBackPressed.
 */
package app.news.detail;

import android.app.Activity;
import android.content.Intent;

import com.cylanix.b2c.android.enums.ItemKey;
import com.cylanix.b2c.android.enums.NewsItemExtra;
import com.cylanix.b2c.android.main.selvaRia.sectionDetail.SectionDetailActivity;
import com.cylanix.b2c.android.main.newsDetail.NewsDetailActivity;
import com.cylanix.b2c.android.models.Entries;
import com.cylanix.b2c.android.models.Hit;
import com.cylanix.b2c.android.models.Type;

import app.util.AppState;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import kotlin.text.StringsKt;

public final class OpenTagRunnable implements Runnable {
    public final NewsDetailActivity activity;
    public final NewsItemExtra status;
    public final String tag;

    public OpenTagRunnable(NewsDetailActivity newsDetailActivity, NewsItemExtra newsItemExtra, String tag) {
        this.activity = newsDetailActivity;
        this.status = newsItemExtra;
        this.tag = tag;
    }

    @Override
    public final void run() {
        NewsDetailActivity newsDetailActivity = this.activity;
        NewsItemExtra newsItemExtra = this.status;
        String tag = this.tag;
        ItemKey key = newsDetailActivity.itemKey;
        ItemKey newsKey = ItemKey.NEWS;
        // The AppState path logs no analytics and sets no result; it only writes the two shared
        // fields before closing.
        if (key == newsKey && newsDetailActivity.useAppState) {
            AppState.newsItemExtra = newsItemExtra;
            AppState.newsItemTag = tag;
        } else {
            String sectionType = null;
            if (key != newsKey) {
                if (key != ItemKey.AGI_SELECT && key != ItemKey.MY_AGI) {
                    return;
                }
                // The status name is compared with "CONTENT_TAG" and "TAG" to pick the analytics
                // event; any other status logs nothing.
                if (Intrinsics.areEqual(newsItemExtra.name(), "CONTENT_TAG")) {
                    newsDetailActivity.logAnalyticsEvent("ARTICOLO_CONTENTAG", "");
                }
                if (Intrinsics.areEqual(newsItemExtra.name(), "TAG")) {
                    newsDetailActivity.logAnalyticsEvent("ARTICOLO_TAG", "");
                }
                Hit hit = newsDetailActivity.hit;
                if (hit != null) {
                    Iterable entries = hit.getEntries();
                    if (entries != null) {
                        // Collects the non-null types of the hit's entries in order, and only the
                        // first is used. The section type stays null when there is no hit, no
                        // entries or no typed entry.
                        ArrayList list = new ArrayList<>();
                        for (Entries entry : (Iterable<Entries>) entries) {
                            Type entryType = entry.getType();
                            if (entryType != null) {
                                list.add(entryType);
                            }
                        }
                        Type type = (Type) CollectionsKt.firstOrNull(list);
                        if (type != null) {
                            sectionType = type.getType();
                        }
                    }
                }
                Hit currentHit = newsDetailActivity.hit;
                String id;
                // A missing hit or id becomes the empty string, so the contains check below fails
                // and the section type becomes "sur".
                if (currentHit == null || (id = currentHit.getId()) == null) {
                    id = "";
                }
                // Example: an id holding "agi:agiselection" whose first entry type is "Video"
                // keeps "Video"; any other type, or none, becomes "agiselection". The match is
                // case-sensitive.
                if (StringsKt.contains(id, "agi:agiselection", false)) {
                    if (!Intrinsics.areEqual(sectionType, "Video") && !Intrinsics.areEqual(sectionType, "podcast")) {
                        sectionType = "agiselection";
                    }
                } else {
                    sectionType = "sur";
                }
                Intent intent = new Intent(newsDetailActivity, SectionDetailActivity.class);
                intent.putExtra("SectionDetailActivity.section_type_key", sectionType);
                intent.putExtra("SectionDetailActivity.tab_item_key", tag);
                intent.putExtra("SectionDetailActivity.tag_type_key", newsItemExtra.name());
                intent.putExtra("SectionDetailActivity.item_type_key", newsDetailActivity.itemKey);
                // Returning here skips onBackPressed, so the detail activity stays open beneath
                // the section screen.
                newsDetailActivity.startScreen(intent);
                return;
            }
            if (Intrinsics.areEqual(newsItemExtra.name(), "CONTENT_TAG")) {
                newsDetailActivity.logAnalyticsEvent("LANCIO_CONTENTAG", "");
            }
            if (Intrinsics.areEqual(newsItemExtra.name(), "TAG")) {
                newsDetailActivity.logAnalyticsEvent("LANCIO_TAG", "");
            }
            // Reuses the intent that started this activity and adds the status and tag to it, so
            // the caller gets them with RESULT_OK.
            Intent intent = newsDetailActivity.getIntent();
            intent.putExtra("NewsDetailActivity.NEWS_STATUS_EXTRA_KEY", newsItemExtra);
            intent.putExtra("NewsDetailActivity.NEWS_ITEM_TAG_KEY", tag);
            newsDetailActivity.setResult(Activity.RESULT_OK, intent);
        }
        newsDetailActivity.onBackPressed();
    }
}
