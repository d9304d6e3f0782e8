/*
 * Shows a news item loaded from the network. It stores the result as presenter.jsonData, hides
 * loading, parses the result into a hit and shows it. It then requests related content and saves
 * the JSON for offline use. The invoke argument is ignored; everything comes from the
 * constructor's result.
 */
package com.cylanix.b2c.android.main.newsDetail

import app.news.detail.NewsDetailPresenter
import app.news.detail.NewsDetailView
import app.util.ApiHelper
import org.json.JSONObject

class NewsItemResultCallback constructor(
    private val presenter: NewsDetailPresenter,
    private val result: JSONObject,
    private val view: NewsDetailView,
) : Function1<JSONObject, Unit> {

    override fun invoke(data: JSONObject): Unit {
        presenter.jsonData = result

        (view as NewsDetailActivity).hideLoading()

        val item = ApiHelper.parseHit(result.toString())

        view.showHit(item)
        view.showContent()
        view.showDetails(item, result)

        val listener = RelatedItemListener(presenter, item)
        view.let {
            // isVideo is checked first, so a hit flagged as both video and podcast is sent as
            // "Video", and a hit with neither flag is sent as "Articolo".
            val type = if (item.isVideo) {
                "Video"
            } else if (item.isPodcast) {
                "podcast"
            } else {
                "Articolo"
            }
            // No related request is made when the item has no id.
            item.id?.let { id -> it.mainViewModel.getRelatedJson(id, type, listener) }
        }

        // salvo l'oggetto offline
        view.mainViewModel.insertOrUpdateOffline(item, result.toString())
    }
}
