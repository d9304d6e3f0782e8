package com.cylanix.b2c.android.api.viewmodels

import h.a.a.g.a
import l.g0
import o.w
import org.json.JSONException
import org.json.JSONObject

class ResetPasswordSuccess(
    private val listener: (JSONObject) -> Unit
) : (w<g0>) -> Unit {
    override fun invoke(response: w<g0>) {
        // A 204 from j_4 with a() true gives the "ok" object. Otherwise the body in c is parsed.
        if (response.a() && response.a.j_4 == 204) {


            JSONObject().also { obj ->
                obj.put("response", "ok")
                listener(obj)
            }


        } else {
            response.c?.charStream()?.also {
                val body = a.q0(it)
                // A body that is not valid JSON is only printed, so the listener never hears back,
                // as with a null c.
                try {
                    listener(JSONObject(body))
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
        }
    }

}
