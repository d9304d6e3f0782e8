package com.cylanix.b2c.android.api.viewmodels

import okhttp3.ResponseBody
import retrofit2.Response
import org.json.JSONException
import org.json.JSONObject

class ResetPasswordSuccess(
    private val listener: (JSONObject) -> Unit
) : (Response<ResponseBody>) -> Unit {
    override fun invoke(response: Response<ResponseBody>) {
        // A successful reply gives the "ok" object. Otherwise the error body is parsed.
        if (response.isSuccessful) {


            JSONObject().also { obj ->
                obj.put("response", "ok")
                listener(obj)
            }


        } else {
            response.errorBody()?.charStream()?.also {
                val body = it.readText()
                // A body that is not valid JSON reaches the listener as a parsing error ("101").
                try {
                    listener(JSONObject(body))
                } catch (e: JSONException) {
                    e.printStackTrace()
                    listener(JSONObject().put("error", JSONObject().put("message", "Json parsing error").put("code", "101")))
                }
            }
        }
    }

}
