/*
 * Replays a saved section response: hides the loading indicator, parses the stored JSON string
 * with the presenter's parseJson extension, and hands the result to handleResult under the same
 * tag and key.
 */
package com.cylanix.b2c.android.main.selvaRia.tab

import app.selvaria.tab.SelvaRiaTabPresenter
import app.selvaria.tab.SelvaRiaTabView
import app.bravelio.dao.BraveLio
import com.cylanix.b2c.android.enums.OfflineKey
import com.cylanix.b2c.android.main.base.BaseFragment

class HandleResponseOfflineFound(
        private val view: SelvaRiaTabView,
        private val presenter: SelvaRiaTabPresenter,
        private val tag: String,
        private val offlineKey: OfflineKey) : Function1<BraveLio, Unit> {
    /**
     * If parseJson returns null, handleResult is skipped while loading stays hidden.
     */
    override fun invoke(braveLio: BraveLio) {
        (view as BaseFragment<*, *>).hideLoading()
        // Passes false here; the network path in HandleResponseSuccess passes true.
        with(presenter) { braveLio.json.parseJson() }?.let { presenter.handleResult(it, tag, offlineKey, false) }
    }
}
