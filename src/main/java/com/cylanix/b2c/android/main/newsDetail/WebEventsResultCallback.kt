/*
 * Passes a web-event result to the presenter's handleWithSuccess extension. It supplies a
 * WebEventsEvaluateCallback built on that same result as onSuccess, which sends the result into
 * the page's JavaScript.
 */
package com.cylanix.b2c.android.main.newsDetail

import app.news.detail.NewsDetailPresenter
import app.news.detail.NewsDetailView
import org.json.JSONObject

class WebEventsResultCallback constructor(
    private val presenter: NewsDetailPresenter,
    private val view: NewsDetailView,
) : Function1<JSONObject, Unit> {

    override fun invoke(result: JSONObject): Unit {
        with(presenter) {
            result.handleWithSuccess(
                onSuccess = WebEventsEvaluateCallback(view, result)
            )
        }
    }
}
