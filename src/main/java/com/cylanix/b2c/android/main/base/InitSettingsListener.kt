/*
 * Wraps each received settings JSON object in a UserDataAction and runs it on the given
 * SessionPresenter.
 */
package com.cylanix.b2c.android.main.base

import app.base.response.SessionPresenter
import app.base.response.UserDataAction
import org.json.JSONObject

class InitSettingsListener(private val presenter: SessionPresenter<*>): (JSONObject) -> Unit {
    override fun invoke(it: JSONObject) {
        presenter.runAction(UserDataAction(it))
    }
}
