/*
 * Runs on the sign-out reply without reading it, then disables push, with LogoutCallback clearing
 * local state afterward.
 */
package com.cylanix.b2c.android.main.profile.account

import org.json.JSONObject

class SignOutResultCallback(fragment: AccountFragment) : (JSONObject) -> Unit {

    val fragment = fragment

    override fun invoke(it: JSONObject) {
        fragment.getAuthViewModel().disablePush(
            LogoutCallback(
                fragment
            )
        )
    }
}
