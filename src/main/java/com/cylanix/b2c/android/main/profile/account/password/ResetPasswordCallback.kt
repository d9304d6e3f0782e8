package com.cylanix.b2c.android.main.profile.account.password

import app.base.response.BaseActivity
import app.password.PasswordView
import org.json.JSONObject

class ResetPasswordCallback(private val view: PasswordView): (JSONObject) -> Unit {

    /**
     * Hides the loading indicator, then routes the reply through the presenter: an error (e.g. a
     * wrong current password) is shown, a done change ({"response":"ok"}, no data) closes the
     * screen.
     */
    override fun invoke(it: JSONObject) {
        (view as BaseActivity<*, *>).hideLoading()
        with((view as PasswordActivity).presenter) {
            it.handleWithSuccess(alwaysSucceed = true) {
                view.finish()
            }
        }
    }
}
