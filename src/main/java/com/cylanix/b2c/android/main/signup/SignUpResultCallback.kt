package com.cylanix.b2c.android.main.signup

import android.content.Intent
import app.base.response.BaseActivity
import app.signup.listeners.SignUpPresenter
import app.signup.listeners.SignUpView
import com.cylanix.b2c.android.main.signupConfirm.SignupConfirmActivity
import com.cylanix.b2c.android.models.User
import org.json.JSONObject

/**
 * Reply of the registration: errors go through the presenter's response routing; an account made
 * opens the confirmation screen in place of the form.
 */
class SignUpResultCallback(
    private val view: SignUpView,
    private val presenter: SignUpPresenter,
    private val user: User
) : (JSONObject) -> Unit {
    override fun invoke(result: JSONObject) {
        with(presenter) {
            result.handleWithSuccess {
                val activity = view as BaseActivity<*, *>
                activity.hideLoading()
                activity.startScreen(Intent(activity, SignupConfirmActivity::class.java))
                activity.finish()
            }
        }
    }
}
