package com.cylanix.b2c.android.api.viewmodels

import okhttp3.ResponseBody
import retrofit2.Response
import org.json.JSONException
import org.json.JSONObject

class ResetPasswordSuccess(
    private val listener: (JSONObject) -> Unit
) : (Response<ResponseBody>) -> Unit {
    override fun invoke(response: Response<ResponseBody>) {
        // A successful 204 gives the "ok" object. Otherwise the error body is parsed.
        if (response.isSuccessful && response.raw().code == 204) {


            JSONObject().also { obj ->
                obj.put("response", "ok")
                listener(obj)
            }


        } else {
            response.errorBody()?.charStream()?.also {
                val body = it.readText()
                // A body that is not valid JSON is only printed, so the listener never hears back,
                // as with no error body.
                try {
                    listener(JSONObject(body))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

}
