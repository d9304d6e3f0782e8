/*
 * Handles a failed tags request: hides the refresh indicator, then replays the NEWS_TAGS stored
 * copy if one exists, otherwise does nothing.
 */
package com.cylanix.b2c.android.main.news

import app.news.filter.NewsPresenter
import app.news.filter.NewsView
import com.cylanix.b2c.android.enums.OfflineKey

class TagsFailureHandler(private val view: NewsView, private val presenter: NewsPresenter) : (String) -> Unit {
    override fun invoke(message: String) {
        view.hideRefreshing()

        view.findOfflineItem(OfflineKey.NEWS_TAGS.name, OfflineTagsHandler(presenter, view), NewsTagsNoOpAction)
    }
}
