/*
 * Presenter behind the news list; it holds the filter items, a loaded flag and the current news,
 * and drives the attached NewsView. fetchFilters starts a load only while loaded is false, so
 * callers reset loaded first to force one. handleNewsResult stops the indicators and passes the
 * JSON to the session presenter's success handling. addFilterTag overwrites the stored filters
 * with one tag and asks the view to refresh.
 */
package app.news.filter;

import android.content.Context;
import android.content.SharedPreferences;

import com.cylanix.b2c.android.enums.NewsItemExtra;
import com.cylanix.b2c.android.main.news.NewsResultHandler;
import com.cylanix.b2c.android.models.News;
import com.cylanix.b2c.android.models.NewsFilerItem;
import com.google.gson.Gson;

import app.base.response.SessionPresenter;
import app.util.common.CommonUtils;
import prefs.PrefUtils;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class NewsPresenter extends SessionPresenter<NewsView> {
    /**
     * Starts as an empty list, not null, so the filter dialog always gets a list.
     */
    public List<NewsFilerItem> filterItems = new ArrayList<>();
    /**
     * While false, the next fetchFilters starts a load; InitNewsAction sets it to true.
     */
    public boolean loaded;
    public News news;

    public NewsPresenter(Context context) {
        super(context);
    }

    public final void fetchFilters() {
        // See InitNewsAction for what runs with the view.
        ifViewAttached(new InitNewsAction(this));
    }

    public final void handleNewsResult(JSONObject jSONObject) {
        Intrinsics.checkNotNullParameter(jSONObject, "result");
        com.hannesdorfmann.mosby3.mvp.MvpView view = getView();
        // With no attached view, the result is dropped, not kept for later.
        if (view != null) {
            NewsView newsView = (NewsView) view;
            newsView.hideLoading();
            newsView.hideRefreshing();
            // The three flags are all false, their defaults.
            handleWithSuccess(jSONObject, false, false, false, (Function1) new NewsResultHandler(this, newsView));
        }
    }

    public final void addFilterTag(NewsItemExtra newsItemExtra, String str) {
        Intrinsics.checkNotNullParameter(newsItemExtra, "status");
        NewsItemExtra tagExtra = NewsItemExtra.TAG;
        // Only TAG and CONTENT_TAG with a non-null tag are stored; any other status, or a null
        // tag, changes nothing.
        if ((newsItemExtra == tagExtra || newsItemExtra == NewsItemExtra.CONTENT_TAG) && str != null) {
            NewsFilerItem[] items = new NewsFilerItem[1];
            NewsFilerItem item;
            // The three false flags are the defaults. The tag and the two type booleans are used as
            // given.
            item = new NewsFilerItem(str, false, false, false, newsItemExtra == tagExtra, newsItemExtra == NewsItemExtra.CONTENT_TAG);
            items[0] = item;
            List list = CollectionsKt.mutableListOf(items);
            // Example: tag "x" with TAG becomes a one-element JSON array that replaces any earlier
            // stored filters instead of adding to them.
            String json = new Gson().toJson(list);
            SharedPreferences preferences = PrefUtils.preferences;
            com.hannesdorfmann.mosby3.mvp.MvpView view = null;
            if (preferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preferences");
                throw null;
            }
            CommonUtils.putString(preferences, "PrefUtils.PREF_NEWS_FILTER_ITEMS", json);
            view = getView();
            if (view != null) {
                NewsView newsView = (NewsView) view;
                newsView.refreshNews();
            }
        }
    }
}
