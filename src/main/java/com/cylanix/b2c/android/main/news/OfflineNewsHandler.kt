package com.cylanix.b2c.android.main.news

import app.bravelio.dao.BraveLio
import app.news.filter.NewsPresenter
import app.news.filter.NewsView

/**
 * Replays a stored news copy through handleWithSuccess, so it reaches the same parse-and-show
 * path.
 */
class OfflineNewsHandler(private val presenter: NewsPresenter,
                         private val view: NewsView) : (BraveLio) -> Unit {
    override fun invoke(braveLio: BraveLio) {
        // If parseJson returns null, nothing happens.
        with(presenter) {
            braveLio.json.parseJson()?.let {
                it.handleWithSuccess(
                    onSuccess = OfflineNewsResponseHandler(presenter, view))
            }
        }
    }
}
