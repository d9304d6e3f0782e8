package app.push

import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError

/**
 * A failed push token update: only logged; the next new token is sent again.
 */
object TokenUpdateErrorListener : Response.ErrorListener {

    override fun onErrorResponse(error: VolleyError) {
        Log.e("TokenUpdate", "onErrorResponse: $error")
    }
}
