/*
 * Replays a stored section response: the saved JSON string is parsed through the presenter and, if
 * that yields a non-null result, passed to handleResult like a fresh response.
 */
package com.cylanix.b2c.android.main.selvaRia.sectionDetail

import app.bravelio.dao.BraveLio
import app.selvaria.section.SectionDetailPresenter

class LoadDataOfflineFound(presenter: SectionDetailPresenter) : (BraveLio) -> Unit{

    private val presenter: SectionDetailPresenter

    init {
        this.presenter = presenter
    }

    override fun invoke(braveLio: BraveLio) {
        val response = with(presenter) { braveLio.json.parseJson() }
        response?.let {
            presenter.handleResult(it)
        }
    }
}
