/*
 * Final step of signing out, run with the push-disable reply: it removes the stored email, tokens,
 * filters, push, login, setting-count and guide keys, then opens WelcomeActivity and finishes
 * through the fragment. The reply is never read, so every reply leads to the same local sign-out.
 */
package com.cylanix.b2c.android.main.profile.account

import android.content.Intent
import com.cylanix.b2c.android.main.welcome.WelcomeActivity
import prefs.PrefUtils
import org.json.JSONObject

class LogoutCallback(fragment: AccountFragment) : (JSONObject) -> Unit {

    val fragment = fragment

    override fun invoke(it: JSONObject) {
        PrefUtils.getPreferences().edit().remove("PrefUtils.PREF_USER_EMAIL")
            .remove("PrefUtils.PREF_ACCESS_TOKEN")
            .remove("PrefUtils.PREF_REFRESH_TOKEN")
            .remove("PrefUtils.PREF_NEWS_FILTER_ITEMS")
            .remove("PrefUtils.PREF_MY_AGI_FILTER_ITEMS")
            .remove("PrefUtils.PREF_PUSH_ENABLED")
            .remove("PrefUtils.PREF_IS_LOGGED_IN")
            .remove("PrefUtils.PREF_SETTING_COUNTS")
            .remove("PrefUtils.PREF_SHOW_GUIDE")
            .apply()

        fragment.launchIntent(
            Intent(
                fragment.requireActivity(),
                WelcomeActivity::class.java
            )
        )
        fragment.finish()
    }
}
