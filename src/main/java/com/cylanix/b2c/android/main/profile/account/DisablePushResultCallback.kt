package com.cylanix.b2c.android.main.profile.account

import org.json.JSONObject

/**
 * Ignores its reply (push was disabled before the logout request), then ends the session here.
 */
class DisablePushResultCallback(fragment: AccountFragment) : (JSONObject) -> Unit {

    val fragment = fragment

    override fun invoke(it: JSONObject) {
        LogoutCallback(
            fragment
        ).invoke(it)
    }
}
