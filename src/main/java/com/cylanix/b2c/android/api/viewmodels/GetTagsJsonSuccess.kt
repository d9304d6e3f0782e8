/*
 * Success side of the tags call: the model turns the HTTP response, with the call's name
 * "getTagsJson", into JSON for the listener.
 */
package com.cylanix.b2c.android.api.viewmodels

import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

class GetTagsJsonSuccess(private val listener: ((JSONObject) -> Unit), private val model: BravoVoModel) : (Response<ResponseBody>) -> Unit {
    override fun invoke(response: Response<ResponseBody>) {
        listener.invoke(model.toJsonResponse(response, "getTagsJson"))
    }
}
