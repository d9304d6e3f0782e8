/*
 * Shows an error on the detail screen through BaseActivity.showError. The given message is used
 * unless ApiHelper finds error code "103" in the result, in which case the "article not available
 * offline" string replaces it.
 */
package com.cylanix.b2c.android.main.newsDetail

import com.cylanix.b2c.android.R
import app.base.response.BaseActivity
import app.news.detail.NewsDetailPresenter
import app.news.detail.NewsDetailView
import app.util.ApiHelper
import org.json.JSONObject

class NewsItemErrorCallback constructor(
    private val result: JSONObject,
    private val view: NewsDetailView,
    private val presenter: NewsDetailPresenter,
    private val message: String,
) : Function0<Unit> {

    override fun invoke(): Unit {
        var errorMessage = message
        val errorNotAvailable = ApiHelper.hasErrorCode(result, "103")
        if (errorNotAvailable) {
            errorMessage = presenter.getStringResource(R.string.info_article_not_available_offline)
        }
        (view as BaseActivity<*, *>).showError(errorMessage, true)
    }
}
