/*
 * Handles a successful load: it clears the list, hides loading, parses the "data" field of the
 * result given at construction into News and shows it. It then saves the full result JSON under
 * the tag/type key so that LoadDataFailure can restore it later.
 */
package com.cylanix.b2c.android.main.selvaRia.sectionDetail

import app.bravelio.dao.BraveLio
import app.selvaria.section.SectionDetailPresenter
import app.selvaria.section.SectionDetailView
import com.cylanix.b2c.android.models.News
import com.google.gson.Gson
import org.json.JSONObject

class LoadDataSuccess(view: SectionDetailView, result: JSONObject
, presenter: SectionDetailPresenter, tag: String, type: String) : (JSONObject) -> Unit{


    private val presenter: SectionDetailPresenter
    private val type: String
    private val tag: String
    private val view: SectionDetailView
    private val result: JSONObject

    init {
        this.view = view
        this.result = result
        this.presenter = presenter
        this.tag = tag
        this.type = type
    }


    override fun invoke(response: JSONObject) {
        view.newsAdapter.clear()
        view.hideLoading()
        // Reads from the result passed to the constructor, not from the invoke argument.
        val data = result.getString("data")
        presenter.news = Gson().fromJson(data, News::class.java)
        presenter.news?.let {
            view.showNews(it)
            // Saving happens only in the non-null branch, so a null parse neither shows nor stores
            // anything.
            val offlineKey = presenter.buildOfflineKey(tag, type)
            val braveLio = BraveLio(offlineKey, json = result.toString())
            view.saveOfflineItem(braveLio)
        }
    }
}
