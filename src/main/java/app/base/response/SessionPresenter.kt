/*
 * A base MVP presenter that tracks the attached view, turns JSON server responses into view
 * actions, checks the stored session and network connectivity, and starts settings loading.
 * Response handlers and failure notices go through runAction, which uses Mosby's ifViewAttached,
 * so they run only while a view is attached. Session state lives in PrefUtils preferences.
 * handleError clears the stored tokens on code "102", and hasValidSession reads the refresh token
 * and falls back to the subscription flag.
 */
package app.base.response

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.cylanix.b2c.android.main.base.InitSettingsListener
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter.ViewAction
import com.hannesdorfmann.mosby3.mvp.MvpView
import com.google.firebase.messaging.FirebaseMessaging
import org.json.JSONObject
import prefs.PrefUtils
import app.util.ErrorMessages
import java.lang.ref.WeakReference

/**
 * The view type must implement both AppView and MvpView.
 */
open class SessionPresenter<T>(@JvmField val context: Context) : MvpBasePresenter<T>() where T : AppView, T : MvpView {

    val logTag = this::class.java.simpleName

    /** The attached view, held weakly; null while none is attached. */
    @JvmField
    var viewRef: WeakReference<T>? = null

    override fun attachView(view: T) {
        super.attachView(view)
        // viewRef mirrors the attached view as a weak reference, so the presenter never keeps a
        // finished screen alive.
        viewRef = WeakReference(view)
    }

    override fun detachView() {
        // Cleared before the superclass detaches, so nothing reads viewRef while the view is going
        // away.
        viewRef = null
        super.detachView()
    }

    fun JSONObject.handleWithCallbacks(
        alwaysSucceed: Boolean = false,
        checkSubscription: Boolean = false,
        onSuccess: (JSONObject) -> Unit,
        onError: (String) -> Unit
    ) {
        // The handler is a view action, so onSuccess or onError fires only while a view is
        // attached; with no view, the response is dropped.
        val handler = ErrorResponseHandler(checkSubscription, this, onError, onSuccess, alwaysSucceed)

        runAction(handler)
    }

    fun JSONObject.handleWithSuccess(
        alwaysSucceed: Boolean = false,
        checkSubscription: Boolean = false,
        showError: Boolean = false,
        onSuccess: (JSONObject) -> Unit
    ) {
        // Unlike handleWithCallbacks, there is no error callback here; the handler gets this
        // presenter and the showError flag instead.
        val handler = SuccessResponseHandler(
            checkSubscription,
            this,
            this@SessionPresenter,
            showError,
            onSuccess,
            alwaysSucceed
        )

        runAction(handler)
    }

    fun handleError(error: String, showError: Boolean = false) {
        // Mosby's view is null while detached, in which case the error is silently ignored.
        val view = view ?: return
        if (error == "102") {
            // Error code 102: clear the stored tokens and leave the screen
            PrefUtils.preferences.edit().putString("PrefUtils.PREF_ACCESS_TOKEN", null).apply()
            // Only the tokens are cleared, so hasValidSession can still return true afterwards if
            // the stored subscription flag is true.
            PrefUtils.preferences.edit().putString("PrefUtils.PREF_REFRESH_TOKEN", null).apply()

            view.navigateToLogin()
            view.finish()
        } else {
            // Any code other than "102" is mapped to display text, and showError is passed on
            // unchanged.
            view.showError(ErrorMessages.getErrorMessage(error), showError)
        }
    }

    fun isNetworkAvailable(): Boolean {
        var result = false
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        connectivityManager.apply {
            // Only the active network counts: Wi-Fi, cellular or Ethernet gives true, while no
            // active network, missing capabilities or any other transport gives false.
            result = activeNetwork?.let { getNetworkCapabilities(it) }?.run {
                when {
                    hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                    hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                    hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                    else -> false
                }
            } ?: false
        }

        // apply returns the same Boolean, but a false result also sends ConnectionFailedAction to
        // an attached view, so callers get that side effect.
        return result.apply {
            if (!this) {
                runAction(ConnectionFailedAction.instance)
            }
        }
    }

    fun fetchPushToken(listener: (String) -> Unit) {
        // The listener runs only on success; a failed token request calls nothing.
        FirebaseMessaging.getInstance().token.addOnSuccessListener { result ->
            listener(result)
        }
    }

    fun initSettings() {
        val view = view ?: return

        // For example, no refresh token with the subscription flag true still counts as a session,
        // so user data is fetched.
        if (hasValidSession()) {
            view.fetchUserData(InitSettingsListener(this))
        } else {
            view.onSessionMissing()
        }
    }

    /**
     * The "data_event" broadcast: the foreground counter reached the server's threshold.
     */
    fun onDataEvent() = initSettings()

    /**
     * The cast is unchecked, so callers must pass an action built for this presenter's view type.
     */
    @Suppress("UNCHECKED_CAST")
    fun runAction(action: ViewAction<*>) = ifViewAttached(action as ViewAction<T>)

    fun fetchSettings(listener: (JSONObject) -> Unit) {
        ifViewAttached { it.fetchSettings(listener) }
    }

    fun hasValidSession(): Boolean {
        val refreshToken = PrefUtils.preferences.getString("PrefUtils.PREF_REFRESH_TOKEN", null)

        // A null or empty refresh token falls back to the subscription flag, which defaults to
        // false; any non-empty token counts as valid.
        return if (refreshToken.isNullOrEmpty()) {
            PrefUtils.preferences.getBoolean("PrefUtils.PREF_IS_SUBSCRIBED", false)
        } else {
            true
        }
    }

    fun String.parseJson(): JSONObject? {
        try {
            // Malformed input such as "abc" is logged and returns null instead of throwing.
            return JSONObject(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * "   " becomes null, while " a " is returned unchanged, untrimmed.
     */
    fun String.nullIfBlank(): String? = if (isBlank()) null else this

    fun getStringResource(resource: Int): String {
        return context.getString(resource)
    }
}
