/*
 * Applies a successful section response: it hides loading, parses the "data" string into News with
 * Gson, stores the result on the presenter and shows it.
 */
package com.cylanix.b2c.android.main.selvaRia.sectionDetail

import app.selvaria.section.SectionDetailPresenter
import app.selvaria.section.SectionDetailView
import com.cylanix.b2c.android.models.News
import com.google.gson.Gson
import org.json.JSONObject

class HandleResultSuccess(view: SectionDetailView, presenter: SectionDetailPresenter) :
    (JSONObject) -> Unit {
    private val view: SectionDetailView
    private val presenter: SectionDetailPresenter

    init {
        this.view = view
        this.presenter = presenter
    }

    override fun invoke(response: JSONObject) {
        view.hideLoading()
        // Loading is already hidden if a missing "data" key makes getString throw JSONException.
        val data = response.getString("data")
        presenter.news = Gson().fromJson(data, News::class.java)
        presenter.news?.let { view.showNews(it) }
    }
}
