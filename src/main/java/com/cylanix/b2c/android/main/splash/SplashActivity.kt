package com.cylanix.b2c.android.main.splash

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.base.response.AppView
import app.base.response.SessionPresenter
import app.base.response.BaseActivity
import prefs.PrefUtils
import splash.SplashNavigationTask

/**
 * Launcher screen: after a short pause SplashNavigationTask picks the first screen. A user who had
 * logged in and whose session has since ended (no refresh token left) is sent to login.
 */
class SplashActivity : BaseActivity<AppView, SessionPresenter<AppView>>() {

    /** Article to open, from a notification that started the app. */
    @JvmField
    var newsId: String? = null

    private val handler = Handler(Looper.getMainLooper())
    private var navigation: SplashNavigationTask? = null

    override fun createPresenter() = SessionPresenter<AppView>(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        newsId = intent.getStringExtra("news_id")
        val sessionExpired = PrefUtils.preferences.getBoolean("PrefUtils.PREF_IS_LOGGED_IN", false) &&
                PrefUtils.preferences.getString("PrefUtils.PREF_REFRESH_TOKEN", null).isNullOrEmpty()
        navigation = SplashNavigationTask(sessionExpired, this).also { handler.postDelayed(it, SPLASH_DELAY) }
    }

    override fun onDestroy() {
        navigation?.let { handler.removeCallbacks(it) }
        super.onDestroy()
    }

    companion object {
        const val SPLASH_DELAY = 1000L
    }
}
