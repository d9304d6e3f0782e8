/*
 * Passes a loaded web-event result to the presenter's handleWithSuccess extension, with a
 * WebEventsOpenCallback as onSuccess. idRef is a shared reference, so the id it holds when that
 * callback runs is the one used.
 */
package com.cylanix.b2c.android.main.newsDetail

import app.news.detail.NewsDetailPresenter
import app.news.detail.NewsDetailView
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class WebEventsLoadCallback constructor(
    private val presenter: NewsDetailPresenter,
    private val idRef: Ref.ObjectRef<String>,
    private val type: String,
    private val view: NewsDetailView,
) : Function1<JSONObject, Unit> {

    override fun invoke(result: JSONObject): Unit {
        with(presenter) {
            result.handleWithSuccess(
                onSuccess = WebEventsOpenCallback(idRef, type, view)
            )
        }
    }
}
