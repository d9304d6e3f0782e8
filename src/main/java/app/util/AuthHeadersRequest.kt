package app.util

import com.android.volley.toolbox.JsonObjectRequest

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
    return mutableMapOf("Authorization" to "Bearer ${accessToken()}")
  }
}
