package com.cylanix.b2c.android.api.viewmodels

import l.g0
import o.w
import org.json.JSONObject

class SignInSuccess(
    private val listener: (JSONObject) -> Unit,
    private val model: AuthViewModel
) :
    (w<g0>) -> Unit {
    /**
     * No status check here. Every reply goes through toJsonResponse under "signIn".
     */
    override fun invoke(response: w<g0>) {
        listener(model.toJsonResponse(response, "signIn"))
    }

}
