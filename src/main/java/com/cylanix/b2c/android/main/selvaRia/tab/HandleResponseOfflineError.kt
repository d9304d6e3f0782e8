/*
 * Shows the failure message through the fragment unless the captured result carries error code
 * "103", in which case nothing is shown; HandleResponseFailure hands it to the offline lookup as
 * its failure path.
 */
package com.cylanix.b2c.android.main.selvaRia.tab

import app.selvaria.tab.SelvaRiaTabView
import app.util.ApiHelper
import com.cylanix.b2c.android.main.base.BaseFragment
import org.json.JSONObject

class HandleResponseOfflineError(
        private val result: JSONObject,
        private val view: SelvaRiaTabView,
        private val message: String) : Function0<Unit> {
    override fun invoke() {
        if (!ApiHelper.hasErrorCode(
                        result,
                        "103"
                )) {
            (view as BaseFragment<*, *>).showError(message, false)
        }
    }
}
