/*
 * Clears the saved news filters and starts loading again. An empty list is stored as JSON under
 * the news filter preference key, then the presenter's filter fetch runs once more.
 */
package app.news.filter;

import android.content.SharedPreferences;
import android.view.View;

import com.cylanix.b2c.android.main.news.NewsFragment;
import com.google.gson.Gson;

import app.util.common.CommonUtils;
import prefs.PrefUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ClearFiltersClickListener implements View.OnClickListener {
    public final NewsFragment fragment;

    public ClearFiltersClickListener(NewsFragment newsFragment) {
        this.fragment = newsFragment;
    }

    @Override
    public final void onClick(View view) {
        NewsFragment fragment = this.fragment;
        // Serialising an empty list stores "[]", which NewsRefreshListener treats the same as a
        // missing key.
        ArrayList list = new ArrayList<>();
        String json = new Gson().toJson(list);
        SharedPreferences preferences = PrefUtils.preferences;
        // PrefUtils.preferences must be set before the tap; if it is not, the Kotlin
        // uninitialized-property exception is thrown.
        if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferences");
            throw null;
        }
        CommonUtils.putString(preferences, "PrefUtils.PREF_NEWS_FILTER_ITEMS", json);
        NewsPresenter presenter = fragment.getPresenter();
        // fetchFilters loads only while loaded is false
        presenter.loaded = false;
        presenter.fetchFilters();
    }
}
