/*
 * Sends a JSON object as the body of a Volley POST to the given URL, passing the JSON response or
 * the error to the supplied listeners.
 */
package com.cylanix.b2c.android.services

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject

class PushTokenRequest (url: String, requestBody: JSONObject, listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener)
    : JsonObjectRequest(Request.Method.POST, url, requestBody, listener, errorListener)
