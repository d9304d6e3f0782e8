/*
 * Shows an article read from offline storage. It hides loading and sets presenter.jsonData from
 * the stored JSON. It parses that same JSON into a hit, copies the stored favorite flag onto it,
 * and shows it the same way NewsItemResultCallback shows network results.
 */
package com.cylanix.b2c.android.main.newsDetail

import app.bravelio.dao.BraveLio
import app.news.detail.NewsDetailPresenter
import app.news.detail.NewsDetailView
import app.util.ApiHelper
import org.json.JSONObject

class OfflineLoadCallback constructor(
    private val view: NewsDetailView,
    private val presenter: NewsDetailPresenter,
) : Function1<BraveLio, Unit> {

    override fun invoke(item: BraveLio): Unit {
        (view as NewsDetailActivity).hideLoading()

        presenter.jsonData = JSONObject(item.json)
        val news = ApiHelper.parseHit(item.json)
        news.isFavorite = item.favorite
        view.showHit(news)
        view.showContent()
        view.showDetails(news, presenter.jsonData)
    }
}
