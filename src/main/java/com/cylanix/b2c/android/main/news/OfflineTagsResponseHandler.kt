/*
 * Final step of the offline tags replay: parses the buckets array from the stored response, hands
 * it to the presenter as a NewsBucketFilter action, then shows the filter items saved in
 * preferences.
 */
package com.cylanix.b2c.android.main.news

import app.news.filter.NewsBucketFilter
import app.news.filter.NewsPresenter
import app.news.filter.NewsView
import prefs.NewsFilterItemListType
import prefs.PrefUtils
import com.cylanix.b2c.android.models.NewsFilerItem
import com.google.gson.Gson
import org.json.JSONObject

class OfflineTagsResponseHandler(private val presenter: NewsPresenter, private val view: NewsView) : (JSONObject) -> Unit {
    override fun invoke(result: JSONObject) {

        val data = result.getJSONObject("data")

        val buckets = Gson().fromJson<List<NewsFilerItem>>(data.getString("buckets"), FilterListType().type)

        buckets?.let {
            presenter.runAction(NewsBucketFilter(presenter, it))

            val string = PrefUtils.preferences.getString("PrefUtils.PREF_NEWS_FILTER_ITEMS", null)
            // A missing preference gives an empty list, so showFilters still runs.
            val items: List<NewsFilerItem> =
                if (string == null) ArrayList()
                else Gson().fromJson(string, NewsFilterItemListType().type)

            view.showFilters(items, false)
        }
    }
}
