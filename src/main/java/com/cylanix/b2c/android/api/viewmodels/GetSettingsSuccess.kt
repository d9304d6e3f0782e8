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
        // Only a successful reply with code 200 reaches the listener. Any other reply produces no
        // callback at all.
        if (response.isSuccessful && response.raw().code == 200) {

            listener(model.toJsonResponse(response, "getSettings"))

        }
    }

}
