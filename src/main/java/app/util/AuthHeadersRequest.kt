package app.util

import com.android.volley.toolbox.JsonObjectRequest
import prefs.PrefUtils

/**
 * A JSON request without a body that carries the same Bearer token as the Retrofit calls: the
 * stored access token, or createAuthToken() when there is none.
 */
class AuthHeadersRequest(
    method: Int,
    url: String,
    listener: SuccessCallbackListener,
    errorListener: VolleyErrorHandler,
) : JsonObjectRequest(method, url, null, listener, errorListener) {

  override fun getHeaders(): MutableMap<String, String> {
    val token = PrefUtils.preferences.getString("PrefUtils.PREF_ACCESS_TOKEN", null) ?: createAuthToken()
    return mutableMapOf("Authorization" to "Bearer $token")
  }
}
