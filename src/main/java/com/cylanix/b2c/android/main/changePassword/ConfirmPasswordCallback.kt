/*
 * Handles the JSON reply to a password change: it hides loading and, while the presenter still has
 * a view, sends a "response" reply to the login screen, a non-empty "error" object's code to the
 * presenter, or a "Message" to the error display.
 */
package com.cylanix.b2c.android.main.changePassword

import android.content.Intent
import app.base.response.BaseActivity
import app.changepassword.ChangePasswordPresenter
import app.changepassword.ChangePasswordView
import com.cylanix.b2c.android.main.login.LoginActivity
import org.json.JSONObject

class ConfirmPasswordCallback(private val view: ChangePasswordView, private val presenter: ChangePasswordPresenter) : (JSONObject) -> Unit{
    override fun invoke(it: JSONObject) {
        (view as BaseActivity<*, *>).hideLoading()
        // Only handle the result while a view is still attached to the presenter
        val appView = presenter.view
        if (appView != null) {
            handleResult(it, presenter, appView)
        }
    }

    private fun handleResult(it: JSONObject, presenter: ChangePasswordPresenter, appView: ChangePasswordView) {
        if (it.has("response")) {
            // Any view other than ChangePasswordActivity throws here.
            val activity = appView as ChangePasswordActivity
            activity.startScreen(Intent(activity, LoginActivity::class.java))
            // Finishing removes the change-password screen once login opens.
            activity.finish()
        } else if (it.has("error") && it.getJSONObject("error").length() > 0) {
            val error = it.getJSONObject("error")
            // An error object without "code" is dropped silently.
            if (error.has("code")) {
                presenter.handleError(error.getString("code"))
            }
        } else if (it.has("Message")) {
            appView.showError(it.getString("Message"), false)
        }
    }

}
