/*
 * Passes every sign-in reply, successful or not, through toJsonResponse tagged "signIn", unlike
 * the 204 check in SignOutSuccess.
 */
package com.cylanix.b2c.android.api.viewmodels

import okhttp3.ResponseBody
import retrofit2.Response
import org.json.JSONObject

class SignInSuccess(
    private val listener: (JSONObject) -> Unit,
    private val model: AuthViewModel
) :
    (Response<ResponseBody>) -> Unit {
    override fun invoke(response: Response<ResponseBody>) {
        listener(model.toJsonResponse(response, "signIn"))
    }

}
