package app.news.filter;

import android.content.SharedPreferences;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cylanix.b2c.android.main.news.NewsFragment;

import app.util.common.CommonUtils;
import prefs.NewsFilterItemListType;
import prefs.PrefUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Pull-to-refresh handler for the news list.
 */
public final class NewsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final NewsFragment fragment;

    public NewsRefreshListener(NewsFragment newsFragment) {
        this.fragment = newsFragment;
    }

    @Override
    public final void onRefresh() {
        NewsFragment newsFragment = this.fragment;
        SharedPreferences preferences = PrefUtils.preferences;
        if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
            throw null;
        }
        // The key must match the one written by ClearFiltersClickListener and
        // NewsPresenter.addFilterTag. A missing key and a stored "[]" both count as empty.
        String string = preferences.getString("PrefUtils.PREF_NEWS_FILTER_ITEMS", null);
        // without stored filters the filters are fetched again, otherwise the news are reloaded
        if ((string == null ? new ArrayList<>()
                : (List) CommonUtils.fromJson(string, new NewsFilterItemListType().getType(), "Gson().fromJson(string, listType)")).isEmpty()) {
            NewsPresenter presenter = newsFragment.getPresenter();
            // fetchFilters loads only while loaded is false
            presenter.loaded = false;
            presenter.fetchFilters();
        } else {
            newsFragment.refreshNews();
        }
    }
}
