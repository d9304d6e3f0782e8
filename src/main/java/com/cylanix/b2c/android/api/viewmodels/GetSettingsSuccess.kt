package com.cylanix.b2c.android.api.viewmodels

import okhttp3.ResponseBody
import retrofit2.Response
import org.json.JSONObject

class GetSettingsSuccess(
    private val listener: (JSONObject) -> Unit,
    private val model: AuthViewModel
) :
    (Response<ResponseBody>) -> Unit {
    override fun invoke(response: Response<ResponseBody>) {
        // Every reply reaches the listener through toJsonResponse: a successful one as data, any
        // other as the error it reads from the reply.
        listener(model.toJsonResponse(response, "getSettings"))
    }

}
