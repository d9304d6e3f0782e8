package com.cylanix.b2c.android.services

import f.c.c.k_2
import f.c.c.o.g_2
import org.json.JSONObject

// Request method 1 is POST.
class PushTokenRequest (url: String, requestBody: JSONObject, listener: k_2.b<JSONObject>, errorListener: k_2.a)
    : g_2(1, url, requestBody, listener, errorListener)
