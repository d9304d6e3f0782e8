package com.cylanix.b2c.android.api.viewmodels

import okhttp3.ResponseBody
import retrofit2.Response
import org.json.JSONObject

class ChangePasswordSuccess(
    private val listener: (JSONObject) -> Unit
) :
    (Response<ResponseBody>) -> Unit {
    /**
     * A reply counts as "ok" only when it is successful with code 204. Otherwise the error body is
     * parsed, and no callback happens if there is none.
     */
    override fun invoke(response: Response<ResponseBody>) {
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
