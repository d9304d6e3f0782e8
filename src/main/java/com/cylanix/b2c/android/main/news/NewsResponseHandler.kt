/*
 * Completes a live news load: hides both indicators, parses the News from the result given at
 * construction rather than the invoke argument, stores it on the presenter and shows it.
 */
package com.cylanix.b2c.android.main.news

import app.bravelio.dao.BraveLio
import app.news.filter.NewsPresenter
import app.news.filter.NewsView
import com.cylanix.b2c.android.enums.OfflineKey
import com.cylanix.b2c.android.models.News
import com.google.gson.Gson
import org.json.JSONObject

class NewsResponseHandler(private val view: NewsView,
                          private val presenter: NewsPresenter,
                          private val result: JSONObject) : (JSONObject) -> Unit {
    override fun invoke(response: JSONObject) {
        view.hideLoading()
        view.hideRefreshing()
        val news = Gson().fromJson(result.getString("data"), News::class.java)

        presenter.news = news

        presenter.news?.let {
            view.showNews(it)

            // Saves the whole result, not just data, so the offline replay can parse data again.
            BraveLio(OfflineKey.NEWS.name, json = result.toString())
                .let {
                    view.saveOfflineItem(it)
                }
        }
    }
}
