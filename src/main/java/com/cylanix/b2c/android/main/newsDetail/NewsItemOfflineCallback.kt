/*
 * Falls back to the stored copy of a hit when given a message. The presenter's current view, taken
 * as a NewsDetailActivity, looks the hit up by id. A found copy goes to OfflineLoadCallback, and a
 * failure goes to OfflineErrorCallback, which shows the message through NewsItemErrorCallback.
 */
package com.cylanix.b2c.android.main.newsDetail

import app.news.detail.NewsDetailPresenter
import app.news.detail.NewsDetailView
import com.cylanix.b2c.android.models.Hit
import org.json.JSONObject

class NewsItemOfflineCallback constructor(
    private val presenter: NewsDetailPresenter,
    private val hit: Hit,
    private val result: JSONObject,
    private val view: NewsDetailView,
) : Function1<String, Unit> {

    override fun invoke(message: String): Unit {
        val onError = NewsItemErrorCallback(result, view, presenter, message)
        // Without a current view nothing runs, so neither the offline copy nor the error is shown.
        presenter.view?.let {
            (it as NewsDetailView).let { currentView ->
                (currentView as NewsDetailActivity).findOfflineItem(
                    hit.id!!,
                    OfflineLoadCallback(currentView, presenter),
                    OfflineErrorCallback(onError)
                )
            }
        }
    }
}
