package app.push

import android.util.Log
import com.android.volley.Response
import org.json.JSONObject

/**
 * The server's answer to a new push token sent by the messaging service: only logged.
 */
object TokenUpdateSuccessListener : Response.Listener<JSONObject> {

    override fun onResponse(response: JSONObject) {
        Log.d("TokenUpdate", "onResponse: $response")
    }
}
