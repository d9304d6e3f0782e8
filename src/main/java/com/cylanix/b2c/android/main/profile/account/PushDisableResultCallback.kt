/*
 * Handles the server reply to turning push off: it wraps the reply and the requested switch state
 * in PushResultCallback, passes that to the presenter's runAction, and then logs an analytics
 * event.
 */
package com.cylanix.b2c.android.main.profile.account

import android.os.Bundle
import app.profile.account.listeners.AccountPresenter
import app.profile.account.listeners.PushResultCallback
import com.google.firebase.analytics.FirebaseAnalytics
import org.json.JSONObject

class PushDisableResultCallback(fragment: AccountFragment, isChecked: Boolean) : (JSONObject) -> Unit {

    private val fragment = fragment
    val isChecked = isChecked

    override fun invoke(it: JSONObject) {
        (fragment.getPresenter() as AccountPresenter).runAction(PushResultCallback(it, isChecked, (fragment.getPresenter() as AccountPresenter)))
        // The event is logged after every reply, whatever the reply contains.
        fragment.firebaseAnalytics
            .logEvent("ACCOUNT_NOTIFICAOFF", Bundle().apply {
                putString(FirebaseAnalytics.Param.ITEM_ID, "ACCOUNT_NOTIFICAOFF")
                putString(FirebaseAnalytics.Param.CONTENT_TYPE, "ACCOUNT_NOTIFICA_OFF")
            })
    }
}
