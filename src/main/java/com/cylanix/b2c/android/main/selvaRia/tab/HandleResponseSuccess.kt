package com.cylanix.b2c.android.main.selvaRia.tab

import app.selvaria.tab.SelvaRiaTabPresenter
import app.selvaria.tab.SelvaRiaTabView
import com.cylanix.b2c.android.enums.OfflineKey
import com.cylanix.b2c.android.main.base.BaseFragment
import org.json.JSONObject

class HandleResponseSuccess(
        private val view: SelvaRiaTabView,
        private val presenter: SelvaRiaTabPresenter,
        private val result: JSONObject,
        private val tag: String,
        private val offlineKey: OfflineKey) : Function1<JSONObject, Unit> {
    /**
     * Both casts throw ClassCastException unless view is a SelvaRiaTabFragment.
     */
    override fun invoke(response: JSONObject) {
        (view as SelvaRiaTabFragment).mBinding.swipeContainer.isRefreshing = false
        (view as BaseFragment<*, *>).hideLoading()
        // Handles the captured result, not response, which is ignored.
        presenter.handleResult(result, tag, offlineKey, true)
    }
}
