package com.cylanix.b2c.android.api.viewmodels

import okhttp3.ResponseBody
import retrofit2.Response
import org.json.JSONObject

class SignOutSuccess(
    private val listener: (JSONObject) -> Unit
) :
    (Response<ResponseBody>) -> Unit {
    override fun invoke(response: Response<ResponseBody>) {
        // A successful 204 gives the "ok" object. Otherwise the error body is parsed as JSON, and
        // no error body produces no callback.
        if (response.isSuccessful && response.raw().code == 204) {


            JSONObject().also { obj ->
                obj.put("response", "ok")
                listener(obj)
            }


        } else {
            response.errorBody()?.charStream()?.also {
                listener(JSONObject(it.readText()))
            }
        }
    }

}
