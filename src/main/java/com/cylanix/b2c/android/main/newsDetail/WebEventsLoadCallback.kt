package com.cylanix.b2c.android.main.newsDetail

import app.base.response.SessionPresenter
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class WebEventsLoadCallback constructor(
    private val presenter: NewsDetailPresenter,
    private val idRef: Ref.ObjectRef<String>,
    private val type: String,
    private val view: NewsDetailView,
) : Function1<JSONObject, Unit> {

    /**
     * When the session request succeeds, its response opens the item by restarting the detail
     * activity.
     */
    override fun invoke(result: JSONObject): Unit {
        SessionPresenter.requestWithSuccess(
            presenter,
            result,
            onSuccess = WebEventsOpenCallback(idRef, type, view)
        )
    }
}
