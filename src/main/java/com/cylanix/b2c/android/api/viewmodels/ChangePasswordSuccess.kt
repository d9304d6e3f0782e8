package com.cylanix.b2c.android.api.viewmodels

import h.a.a.g.a
import l.g0
import o.w
import org.json.JSONObject

class ChangePasswordSuccess(
    private val listener: (JSONObject) -> Unit
) :
    (w<g0>) -> Unit {
    /**
     * A reply counts as "ok" only when a() holds and j_4 is 204. Otherwise c is parsed, and no
     * callback happens if it is null.
     */
    override fun invoke(response: w<g0>) {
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
