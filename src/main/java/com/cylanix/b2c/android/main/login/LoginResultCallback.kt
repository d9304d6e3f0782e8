package com.cylanix.b2c.android.main.login

import org.json.JSONObject
import prefs.PrefUtils

/**
 * Reply of the sign-in. Errors go through the presenter's response routing. On success the
 * session is stored (tokens, e-mail, logged-in flag) and the push token is registered for the
 * account; PushRegistrationCallback then opens the main screen.
 */
class LoginResultCallback(private val activity: LoginActivity) : (JSONObject) -> Unit {
    override fun invoke(result: JSONObject) {
        val presenter = activity.presenter
        with(presenter) {
            result.handleWithSuccess {
                val data = result.getJSONObject("data")
                PrefUtils.getPreferences().edit()
                    .putString("PrefUtils.PREF_ACCESS_TOKEN", data.getString("AccessToken"))
                    .putString("PrefUtils.PREF_REFRESH_TOKEN", data.getString("RefreshToken"))
                    .putString(PrefUtils.PREF_USER_EMAIL, activity.getUsername().trim())
                    .putBoolean("PrefUtils.PREF_IS_LOGGED_IN", true)
                    .apply()
                fetchPushToken { token ->
                    val params = JSONObject()
                    params.put("token", token)
                    params.put("bundle_id", activity.packageName)
                    activity.authViewModel.enablePush(params.toString(), PushRegistrationCallback(activity))
                }
            }
        }
    }
}
