/*
 * Final step of the offline news replay: parses the News under data into the presenter and shows
 * it, hiding no indicators and saving nothing.
 */
package com.cylanix.b2c.android.main.news

import app.news.filter.NewsPresenter
import app.news.filter.NewsView
import com.cylanix.b2c.android.models.News
import com.google.gson.Gson
import org.json.JSONObject

class OfflineNewsResponseHandler(private val presenter: NewsPresenter,
                                 private val view: NewsView) : (JSONObject) -> Unit {
    override fun invoke(response: JSONObject) {
        presenter.news = Gson().fromJson(response.getString("data"), News::class.java)

        presenter.news?.let { view.showNews(it) }
    }
}
