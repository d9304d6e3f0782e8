package com.cylanix.b2c.android.api.viewmodels

import h.a.a.g.a
import l.g0
import o.w
import org.json.JSONObject

class SignOutSuccess(
    private val listener: (JSONObject) -> Unit
) :
    (w<g0>) -> Unit {
    override fun invoke(response: w<g0>) {
        // A 204 from j_4 with a() true gives the "ok" object. Otherwise c is parsed as JSON, and a
        // null c produces no callback.
        if (response.a() && response.a.j_4 == 204) {


            JSONObject().also { obj ->
                obj.put("response", "ok")
                listener(obj)
            }


        } else {
            response.c?.charStream()?.also {
                listener(JSONObject(a.q0(it)))
            }
        }
    }

}
