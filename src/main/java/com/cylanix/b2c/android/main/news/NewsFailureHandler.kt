package com.cylanix.b2c.android.main.news

import app.news.filter.NewsPresenter
import app.news.filter.NewsView
import com.cylanix.b2c.android.enums.OfflineKey

/**
 * On a failed news request, offers the copy stored under the NEWS key.
 */
class NewsFailureHandler(private val view: NewsView, private val presenter: NewsPresenter) : (String) -> Unit {
    override fun invoke(message: String) {
        view.hideRefreshing()

        // The BraveLio handler replays the stored copy. The no-argument handler shows the
        // original message.
        view.findOfflineItem(
            OfflineKey.NEWS.name,
            OfflineNewsHandler(presenter, view),
            NewsErrorHandler(view, message))
    }
}
