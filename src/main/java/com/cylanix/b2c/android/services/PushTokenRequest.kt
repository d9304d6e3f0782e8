package com.cylanix.b2c.android.services

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject

// Request method 1 is POST.
class PushTokenRequest (url: String, requestBody: JSONObject, listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener)
    : JsonObjectRequest(1, url, requestBody, listener, errorListener)
