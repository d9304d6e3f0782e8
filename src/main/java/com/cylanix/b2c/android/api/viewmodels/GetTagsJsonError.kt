/*
 * Error side of the tags call: the model turns the throwable into JSON, which goes to the
 * listener.
 */
package com.cylanix.b2c.android.api.viewmodels

import org.json.JSONObject

class GetTagsJsonError(private val listener: ((JSONObject) -> Unit), private val model: BravoVoModel) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        listener.invoke(model.errorToJson(error))
    }
}
