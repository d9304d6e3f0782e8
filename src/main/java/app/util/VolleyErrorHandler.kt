package app.util

import com.android.volley.Response
import com.android.volley.VolleyError

/**
 * Volley error listener that hands the error to a function.
 */
class VolleyErrorHandler(private val onError: (VolleyError) -> Unit) : Response.ErrorListener {

  override fun onErrorResponse(error: VolleyError) {
    onError(error)
  }
}
