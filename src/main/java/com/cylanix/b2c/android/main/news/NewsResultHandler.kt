/*
 * Parses the News under the result's data key into the presenter and shows it if non-null, without
 * touching loading indicators or the offline copy.
 */
package com.cylanix.b2c.android.main.news

import app.news.filter.NewsPresenter
import app.news.filter.NewsView
import com.cylanix.b2c.android.models.News
import com.google.gson.Gson
import org.json.JSONObject

class NewsResultHandler(private val presenter: NewsPresenter,
                        private val view: NewsView) : (JSONObject) -> Unit {
    override fun invoke(result: JSONObject) {

        presenter.news = Gson().fromJson(result.getString("data"), News::class.java)

        presenter.news?.let { view.showNews(it) }
    }
}
