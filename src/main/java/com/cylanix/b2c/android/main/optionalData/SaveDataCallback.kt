/*
 * Handles the save response through the presenter's handleWithSuccess, with the subscription check
 * enabled. On success it hides loading and closes the screen only for a 200 responseCode.
 */
package com.cylanix.b2c.android.main.optionalData

import app.base.response.BaseActivity
import app.ui.optionaldata.OptionalDataPresenter
import app.ui.optionaldata.OptionalDataView
import org.json.JSONObject

class SaveDataCallback(
    private val presenter: OptionalDataPresenter,
    private val view: OptionalDataView
) :
    (JSONObject) -> Unit {
    override fun invoke(result: JSONObject) {
        with(presenter) {
            result.handleWithSuccess(checkSubscription = true) {
                (view as BaseActivity<*, *>).hideLoading()
                // The has check keeps getInt from throwing when the key is missing; any other code
                // leaves the screen open.
                if (it.has("responseCode") && it.getInt("responseCode") == 200) {
                    view.finish()
                }
            }
        }
    }
}
