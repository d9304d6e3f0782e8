package com.cylanix.b2c.android.main.profile.account

import app.profile.account.listeners.AccountPresenter
import app.profile.account.listeners.PushResultCallback
import org.json.JSONObject

/**
 * Passes the server reply and requested switch state to the presenter's runAction.
 */
class PushEnableResultCallback(fragment: AccountFragment, isChecked: Boolean) : (JSONObject) -> Unit {

    val fragment = fragment
    val isChecked = isChecked

    override fun invoke(it: JSONObject) {
        (fragment.getPresenter() as AccountPresenter).runAction(PushResultCallback(it, isChecked, fragment.getPresenter() as AccountPresenter))
    }
}
