package com.cylanix.b2c.android.main.login

import android.content.Intent
import app.base.response.BaseActivity
import app.login.LoginPresenter
import app.login.LoginView
import com.cylanix.b2c.android.main.changePassword.ChangePasswordActivity
import org.json.JSONObject

/**
 * Reply of the password-reset request. When the server has sent the code, the change-password
 * screen opens with the e-mail filled in; errors are shown as ConfirmPasswordCallback shows them.
 */
class RecoveryResultCallback(private val view: LoginView, private val presenter: LoginPresenter) : (JSONObject) -> Unit {
    override fun invoke(it: JSONObject) {
        (view as BaseActivity<*, *>).hideLoading()
        val appView = presenter.view ?: return
        if (it.has("response")) {
            val activity = appView as LoginActivity
            val intent = Intent(activity, ChangePasswordActivity::class.java)
            intent.putExtra(ChangePasswordActivity.EMAIL_KEY, activity.getUsername().trim())
            activity.startScreen(intent)
        } else if (it.has("error") && it.getJSONObject("error").length() > 0) {
            val error = it.getJSONObject("error")
            if (error.has("code")) {
                presenter.handleError(error.getString("code"))
            }
        } else if (it.has("Message")) {
            appView.showError(it.getString("Message"), false)
        }
    }
}
