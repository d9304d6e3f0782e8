package com.cylanix.b2c.android.main.login

import app.login.PushRegistrationConsumer
import org.json.JSONObject

/**
 * Reply of the push registration made after login: PushRegistrationConsumer records it, then the
 * main screen opens unless the session was ended meanwhile.
 */
class PushRegistrationCallback(private val activity: LoginActivity) : (JSONObject) -> Unit {
    override fun invoke(result: JSONObject) {
        val presenter = activity.presenter
        presenter.runAction(PushRegistrationConsumer(result, presenter))
        activity.hideLoading()
        if (!activity.isFinishing) {
            activity.returnToMain()
        }
    }
}
