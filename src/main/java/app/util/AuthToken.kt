package app.util

import android.provider.Settings
import com.cylanix.b2c.android.App
import prefs.PrefUtils

/**
 * The token sent when no one has signed in: the device's ANDROID_ID, which the backend uses to
 * tell devices apart (an empty string when there is none).
 */
fun createAuthToken(): String =
    Settings.Secure.getString(App.getContext().contentResolver, Settings.Secure.ANDROID_ID) ?: ""

/** The stored access token, or the device's token when no one has signed in. */
fun accessToken(): String =
    PrefUtils.preferences.getString("PrefUtils.PREF_ACCESS_TOKEN", null) ?: createAuthToken()
