package com.cylanix.b2c.android.main.base

import org.json.JSONObject

/**
 * Each JSON result becomes a UserDataAction on the presenter.
 */
class SettingsCallback(private val presenter: BasePresenter): (JSONObject) -> Unit {
    override fun invoke(it: JSONObject) {
        presenter.runAction(UserDataAction(it))
    }
}
