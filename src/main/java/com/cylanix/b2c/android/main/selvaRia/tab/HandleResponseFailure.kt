/*
 * On a failed request, stops the refresh spinner and looks for a saved copy of the section under
 * offlineKey name, "_" and tag. If one is found, HandleResponseOfflineFound replays it through the
 * presenter; otherwise OfflineErrorCallback runs HandleResponseOfflineError to show the message.
 */
package com.cylanix.b2c.android.main.selvaRia.tab

import app.selvaria.tab.SelvaRiaTabPresenter
import app.selvaria.tab.SelvaRiaTabView
import com.cylanix.b2c.android.enums.OfflineKey
import com.cylanix.b2c.android.main.base.BaseFragment
import org.json.JSONObject

class HandleResponseFailure(
        private val view: SelvaRiaTabView,
        private val presenter: SelvaRiaTabPresenter,
        private val tag: String,
        private val offlineKey: OfflineKey,
        private val result: JSONObject) : Function1<String, Unit> {
    override fun invoke(message: String) {
        (view as SelvaRiaTabFragment).mBinding.swipeContainer.isRefreshing = false
        val onFailed = HandleResponseOfflineError(result, view, message)
        // If the presenter's view reference is null or cleared, the lookup is skipped and onFailed
        // never runs, so no error is shown.
        presenter.viewRef?.get()?.let {
            val offlineView = it as SelvaRiaTabView
            // Must match the key ShowSectionHits saves under, e.g. MY_AGI_SUR + "_" + tag.
            val offlineTag = offlineKey.name + "_" + tag
            val onOffline = HandleResponseOfflineFound(offlineView, presenter, tag, offlineKey)
            val onOfflineFailed = OfflineErrorCallback(onFailed)
            (offlineView as BaseFragment<*, *>).findOfflineItem(offlineTag, onOffline, onOfflineFailed)
        }
    }
}
