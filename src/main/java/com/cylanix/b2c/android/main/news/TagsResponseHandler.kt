/*
 * Completes a live tags load: hides both indicators, parses the buckets array under data from the
 * result given at construction, and runs it through the presenter as a NewsBucketFilter. The full
 * result is then saved under NEWS_TAGS, the copy OfflineTagsHandler replays after a failure.
 */
package com.cylanix.b2c.android.main.news

import app.bravelio.dao.BraveLio
import app.news.filter.NewsBucketFilter
import app.news.filter.NewsPresenter
import app.news.filter.NewsView
import com.cylanix.b2c.android.enums.OfflineKey
import com.cylanix.b2c.android.models.NewsFilerItem
import com.google.gson.Gson
import org.json.JSONObject

class TagsResponseHandler(private val view: NewsView,
                          private val result: JSONObject,
                          private val presenter: NewsPresenter) : (JSONObject) -> Unit {
    override fun invoke(response: JSONObject) {
        view.hideLoading()
        view.hideRefreshing()
        val data = result.getJSONObject("data")

        val buckets = Gson().fromJson<List<NewsFilerItem>>(data.getString("buckets"), TagBucketListType().type)

        buckets?.let {
            presenter.runAction(NewsBucketFilter(presenter, it))

            BraveLio(OfflineKey.NEWS_TAGS.name, json = result.toString())
                .let {
                    view.saveOfflineItem(it)
                }
        }
    }

}
