package com.cylanix.b2c.android.main.profile.account.password

import app.base.response.BaseActivity
import org.json.JSONObject

class ResetPasswordCallback(private val view: PasswordView): (JSONObject) -> Unit {

    /**
     * Only hides the loading indicator; the view must be a BaseActivity.
     */
    override fun invoke(it: JSONObject) {
        (view as BaseActivity).hideLoading()
    }
}
