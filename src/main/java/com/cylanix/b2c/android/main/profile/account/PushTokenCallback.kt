/*
 * Receives a push token and asks the server to enable push with a JSON body holding the token and
 * a fixed bundle_id; PushEnableResultCallback handles the reply.
 */
package com.cylanix.b2c.android.main.profile.account

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import org.json.JSONObject

class PushTokenCallback(fragment: AccountFragment, isChecked: Boolean) : (String) -> Unit {

    val fragment = fragment
    val isChecked = isChecked

    override fun invoke(token: String) {
        val jsonObject = JSONObject()
        jsonObject.put("token", token)
        jsonObject.put(
            "bundle_id",
            "com.example.newsapp"
        )

        fragment.getAuthViewModel().enablePush(
            jsonObject.toString(),
            PushEnableResultCallback(fragment, isChecked)
        )
        // The analytics event is logged right after the request is sent, not from its reply.
        fragment.firebaseAnalytics
            .logEvent("ACCOUNT_NOTIFICAON", Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_ID, "ACCOUNT_NOTIFICAON")
                putString(FirebaseAnalytics.Param.CONTENT_TYPE, "ACCOUNT_NOTIFICA_ON")
            })
    }
}
