package com.cylanix.b2c.android.api.viewmodels

import l.g0
import o.w
import org.json.JSONObject

class GetSettingsSuccess(
    private val listener: (JSONObject) -> Unit,
    private val model: AuthViewModel
) :
    (w<g0>) -> Unit {
    override fun invoke(response: w<g0>) {
        // Only a() with j_4 equal to 200 reaches the listener. Any other reply produces no
        // callback at all.
        if (response.a() && response.a.j_4 == 200) {

            listener(model.toJsonResponse(response, "getSettings"))

        }
    }

}
