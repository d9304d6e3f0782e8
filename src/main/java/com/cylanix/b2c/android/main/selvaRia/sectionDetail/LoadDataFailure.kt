/*
 * Handles a failed section load by clearing the list and looking up a stored copy. A found copy
 * goes back to the presenter; otherwise the original failure message is shown.
 */
package com.cylanix.b2c.android.main.selvaRia.sectionDetail

import app.base.response.BaseActivity
import app.selvaria.section.SectionDetailPresenter
import app.selvaria.section.SectionDetailView

class LoadDataFailure(view: SectionDetailView, presenter: SectionDetailPresenter
, tag: String, type: String) : (String) -> Unit{

    private val view: SectionDetailView
    private val tag: String
    private val type: String
    private val presenter: SectionDetailPresenter


    init {
        this.view = view
        this.tag = tag
        this.type = type
        this.presenter = presenter
    }

    override fun invoke(message: String) {
        view.newsAdapter.clear()
        // This key comes from the same tag and type that LoadDataSuccess saves under, so a copy
        // from an earlier success can be found here.
        val offlineKey = presenter.buildOfflineKey(tag, type)
        (view as BaseActivity<*, *>).findOfflineItem(
            offlineKey,
            LoadDataOfflineFound(presenter),
            LoadDataOfflineError(view, message)
        )
    }
}
