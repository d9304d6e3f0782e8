/*
 * Receives the related-content JSON for one hit and hands it, with that hit, to the presenter as a
 * LoadRelatedCallback action; NewsItemResultCallback passes it to getRelatedJson.
 */
package com.cylanix.b2c.android.main.newsDetail

import app.news.detail.LoadRelatedCallback
import app.news.detail.NewsDetailPresenter
import com.cylanix.b2c.android.models.Hit
import org.json.JSONObject

class RelatedItemListener constructor(private val presenter: NewsDetailPresenter, private val item: Hit) : Function1<JSONObject, Unit> {

    override fun invoke(result: JSONObject): Unit {
        presenter.runAction(LoadRelatedCallback(result, item))
    }
}
