package app.util

import com.android.volley.Response
import org.json.JSONObject

/**
 * Volley listener that hands the JSON reply to a function.
 */
class SuccessCallbackListener(private val onSuccess: (JSONObject) -> Unit) : Response.Listener<JSONObject> {

  override fun onResponse(response: JSONObject) {
    onSuccess(response)
  }
}
