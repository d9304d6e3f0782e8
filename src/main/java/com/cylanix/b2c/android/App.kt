/*
 * Sets up process-wide services when the application starts, and each time the whole app returns
 * to the foreground it fetches a settings object that drives a counter kept in encrypted
 * preferences. onCreate builds the encrypted preference store before it registers the process
 * lifecycle observer, so the foreground handler can read PrefUtils.preferences. Dagger injection,
 * analytics and Adjust attribution also start in onCreate. Network calls go through one lazily
 * created Volley queue, and the companion object exposes the instance and the application context
 * statically.
 */
package com.cylanix.b2c.android

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.di.injectors.DaggerAppComponent
import app.di.module.AppModule
import app.di.module.DatabaseModule
import prefs.PrefUtils
import app.util.AuthHeadersRequest
import app.util.SuccessCallbackListener
import app.util.VolleyErrorHandler
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.cylanix.b2c.android.enums.EnvEnum
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.microsoft.appcenter.AppCenter
import com.microsoft.appcenter.analytics.Analytics
import com.microsoft.appcenter.crashes.Crashes
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import io.paperdb.Paper
import org.json.JSONObject
import javax.inject.Inject

class App : Application(), HasAndroidInjector, LifecycleObserver {

    /**
     * Filled by injectObjects during onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    /**
     * Runs at construction, before onCreate, so getInstance works once the platform has created
     * the Application; any earlier call fails on the lateinit field.
     */
    init {
        instance = this
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onCreate() {

        super.onCreate()

        // The key lives in the Android Keystore under the default alias, and the same alias is
        // reused on every launch, so previously stored preferences stay readable.
        val masterKey: MasterKey
        val keyScheme: MasterKey.KeyScheme = MasterKey.KeyScheme.AES256_GCM
        masterKey = MasterKey.Builder(this, MasterKey.DEFAULT_MASTER_KEY_ALIAS).setKeyScheme(keyScheme).build()
        // Key names are encrypted with AES256_SIV, which is deterministic so lookups by name still
        // work, while values use AES256_GCM.
        PrefUtils.preferences = EncryptedSharedPreferences.create(
                this,
                "PrefUtils.SHARED_PREFERENCES_NAME",
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )

        Paper.init(this)

        // The observer must be registered after the preferences exist, because onEnteredForeground
        // reads them.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

        // Initialize Dagger
        DaggerAppComponent.builder()
                .application(this)
                .appModule(AppModule())
                .databaseModule(DatabaseModule())
                .build()
                .injectObjects(this)

        /**
         * Initialize app center analytics and crashes SDK.
         */
        AppCenter.start(
                this, getString(R.string.app_secret),
                Analytics::class.java, Crashes::class.java
        )

        /**
         * Adjust
         */
        val environment: String = if (EnvEnum.PROD == EnvEnum.STAGING) AdjustConfig.ENVIRONMENT_SANDBOX else AdjustConfig.ENVIRONMENT_PRODUCTION
        val config = AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", environment)
        config.setLogLevel(LogLevel.VERBOSE)
        Adjust.onCreate(config)
        this.registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())

    }

    /**
     * Adjust needs pause and resume reported for every activity, so only those two callbacks do
     * anything.
     */
    class AdjustLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
        }

        override fun onActivityResumed(activity: Activity) {
            Adjust.onResume()
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /**
     * The queue is created on first use and then reused for every request sent through this
     * instance.
     */
    private var requestQueue: RequestQueue? = null

    fun <T> addToRequestQueue(req: Request<T>) {
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(applicationContext)
        requestQueue?.add(req)
    }

    /**
     * With ProcessLifecycleOwner, ON_START fires when the first activity becomes visible after the
     * whole app was in the background, not on every activity switch.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnteredForeground() {

        val apiUrl: String = getString(R.string.settings)

        val callback = SuccessCallbackListener { result: JSONObject ->
            Log.d("App", "onEnteredForeground: " + result + " + Counts: " + PrefUtils.preferences.getInt("PrefUtils.PREF_SETTING_COUNTS", 0))
            val counts = PrefUtils.preferences.getInt("PrefUtils.PREF_SETTING_COUNTS", 0)

            // If the response has no "data" object or it is empty, the stored counter is left
            // unchanged.
            if (result.has("data") && result.getJSONObject("data").length() > 0) {

                val data = result.getJSONObject("data")

                // Count foreground entries until the server threshold is reached, then reset and notify
                if (data.has("refresh_before_signup_popup")) {
                    // Example with a threshold of 3 and a stored count of 0: the next three
                    // foregrounds store 1, 2 and 3, and on the fourth, 3 > 3 is false, so the
                    // count resets to 0 and the broadcast is sent.
                    if (data.getInt("refresh_before_signup_popup") > counts) {
                        val newCounts = PrefUtils.preferences.getInt("PrefUtils.PREF_SETTING_COUNTS", 0) + 1
                        PrefUtils.preferences.edit().putInt("PrefUtils.PREF_SETTING_COUNTS", newCounts).apply()
                    } else {
                        PrefUtils.preferences.edit().putInt("PrefUtils.PREF_SETTING_COUNTS", 0).apply()
                        // The broadcast is a plain implicit intent with only the action
                        // "data_event" and no extras.
                        sendBroadcast(Intent("data_event"))
                    }
                }
            }
        }
        // On failure only a log line is written; the counter is not touched.
        val error = VolleyErrorHandler { Log.d("App", "onEnteredForeground Error: ") }
        val url = getContext().getString(if (EnvEnum.PROD == EnvEnum.STAGING) R.string.base_url_staging else R.string.base_url_production) + apiUrl
        // The result comes back through callback, which runs on Volley's delivery thread.
        val request: Request<*> = AuthHeadersRequest(Request.Method.GET, url, callback, error)
        getInstance().addToRequestQueue(request)
    }

    fun isNightMode(): Boolean {
        // uiMode packs several flags together, so masking keeps only the night bits before the
        // comparison.
        val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES
    }

    companion object {
        private lateinit var instance: App
        @JvmStatic
        fun getInstance() = instance
        @JvmStatic
        fun getContext(): Context = getInstance().applicationContext
    }
}
