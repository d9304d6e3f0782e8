package com.cylanix.b2c.android.main.news

import app.bravelio.dao.BraveLio
import app.news.filter.NewsPresenter
import app.news.filter.NewsView

/**
 * Replays a stored tags copy through handleWithSuccess. It does nothing if parseJson returns
 * null.
 */
class OfflineTagsHandler(private val presenter: NewsPresenter,
                         private val view: NewsView) : (BraveLio) -> Unit {
    override fun invoke(tagsOffline: BraveLio) {
        with(presenter) {
            tagsOffline.json.parseJson()?.let {
                it.handleWithSuccess(
                    onSuccess = OfflineTagsResponseHandler(presenter, view))
            }
        }
    }
}
