/*
 * Exposes account calls (profile, subscription, push toggles, receipt upload, sign-up, settings
 * and password reset) as methods that report back to a listener with a JSONObject. Each method
 * builds its request on AccountRepository. Most wrap that request with retryWithTokenRefresh,
 * together with refreshSession() and a lambda that builds the same request again; sign-up and
 * password reset use scheduleSingle instead. Errors raised by the Single go through errorToJson,
 * and replies go through toJsonResponse or an "ok"/error-body branch. Every subscription is added
 * to disposables.
 */
package com.cylanix.b2c.android.api.viewmodels

import android.provider.Settings
import android.util.Log
import app.net.billing.AccountRepository
import app.api.service.ApiService
import app.viewmodel.BaseViewModel
import prefs.PrefUtils
import app.util.ApiHelper
import com.cylanix.b2c.android.App
import com.cylanix.b2c.android.R
import com.cylanix.b2c.android.models.User
import com.android.billingclient.api.Purchase
import com.microsoft.appcenter.analytics.Analytics
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import okhttp3.ResponseBody
import retrofit2.Response
import org.json.JSONException
import org.json.JSONObject

class AuthViewModel(apiService: ApiService) : BaseViewModel() {
    /**
     * Built on the injected ApiService and public, because GetSettingsRequest reaches it through
     * the model.
     */
    val api = AccountRepository(apiService)

    fun getUser(listener: (JSONObject) -> Unit) {
        // The arguments are the first request, the refresh call, and a lambda that builds the same
        // GET again for retryWithTokenRefresh; the methods below repeat this shape.
        disposables.add(
            retryWithTokenRefresh(
                api.fetchWithAuth(getStringResource(R.string.user)), refreshSession(),
                { api.fetchWithAuth(getStringResource(R.string.user)) }
            ).subscribeBy({
                // Only errors raised by the Single arrive here. A non-2xx reply still reaches the
                // success branch, as the isSuccessful checks further down show.
                listener(errorToJson(it))
            }, {

                listener(toJsonResponse(it, "getUser"))

            })
        )
    }


    /**
     * userInfo is sent as the raw PATCH body. The retry lambda calls toRequestBody again rather
     * than reusing the first body.
     */
    fun updateUser(userInfo: String, listener: (JSONObject) -> Unit) {
        disposables.add(
            retryWithTokenRefresh(
                api.patchAuthorized(getStringResource(R.string.user), toRequestBody(userInfo)), refreshSession(),
                { api.patchAuthorized(getStringResource(R.string.user), toRequestBody(userInfo)) }
            ).subscribeBy({
                listener(errorToJson(it))
            }, {

                listener(toJsonResponse(it, "updateUser"))

            })
        )
    }

    /**
     * This path is the literal "subscription" rather than a string resource, unlike the other
     * calls.
     */
    fun getSubscription(listener: (JSONObject) -> Unit) {
        disposables.add(
            retryWithTokenRefresh(
                api.fetchWithAuth("subscription"), refreshSession(),
                { api.fetchWithAuth("subscription") }
            ).subscribeBy({
                listener(errorToJson(it))
            },
                { listener(toJsonResponse(it, "getSubscription")) }
            )
        )
    }

    fun enablePush(params: String, listener: (JSONObject) -> Unit) {
        disposables.add(
            retryWithTokenRefresh(
                api.putAuthorized(getStringResource(R.string.push_enable), toRequestBody(params)), refreshSession(),
                { api.putAuthorized(getStringResource(R.string.push_enable), toRequestBody(params)) }
            ).subscribeBy({ listener(errorToJson(it)) }, {

                // A successful reply yields the "ok" object. Any other reply is parsed from the
                // error body as JSON.
                if (it.isSuccessful) {


                    JSONObject().also { obj ->
                        obj.put("response", "ok")
                        listener(obj)
                    }


                } else {
                    // With no error body the listener is never called, so the caller gets no reply
                    // at all.
                    it.errorBody()?.charStream()?.also { reader ->
                        listener(JSONObject(reader.readText()))
                    }
                }
            }))

    }

    /**
     * Sends a DELETE with no body. A failed reply without an error body gives no callback, just as
     * in enablePush.
     */
    fun disablePush(listener: (JSONObject) -> Unit) {
        disposables.add(
            retryWithTokenRefresh(
                api.deleteAuthorized(getStringResource(R.string.push_disable)), refreshSession(),
                { api.deleteAuthorized(getStringResource(R.string.push_disable)) }
            ).subscribeBy(
                { listener(errorToJson(it)) },
                {
                    // As for enablePush, any successful reply gives the "ok" object.
                    if (it.isSuccessful) {


                        JSONObject().also { obj ->
                            obj.put("response", "ok")
                            listener(obj)
                        }


                    } else {
                        it.errorBody()?.charStream()?.also { reader ->
                            listener(JSONObject(reader.readText()))
                        }
                    }
                })
        )
    }

    /**
     * Uploads the purchase through verifyPurchase with the same refresh-and-retry wrapping; the
     * listener gets the parsed reply whether or not analytics fires.
     */
    fun sendReceipt(purchase: Purchase, listener: (JSONObject) -> Unit) {
        disposables.add(retryWithTokenRefresh(
            api.verifyPurchase(getStringResource(R.string.subscription), purchase), refreshSession(),
            { api.verifyPurchase(getStringResource(R.string.subscription), purchase) }
        ).subscribeBy(
            { listener(errorToJson(it)) },
            {
                val response = toJsonResponse(it, "sendReceipt")

                // Failed receipt uploads are reported to analytics
                try {
                    if (ApiHelper.hasErrorCode(response, null)) {
                        // The event name is the full request URL, and Code is the HTTP status; for
                        // example, a 400 reply gives Code "400".
                        val event = it.raw().request.url.toString()
                        val properties = mutableMapOf<String, String>()
                        properties["Code"] = it.raw().code.toString()
                        // ANDROID_ID can come back null, and that case becomes an empty string.
                        properties["deviceID"] = Settings.Secure.getString(App.getContext().contentResolver, Settings.Secure.ANDROID_ID) ?:""
                        // getString throws JSONException when "error" is missing. The catch then
                        // skips the event, but the listener below still runs.
                        properties["Error"] = response.getString("error")

                        Analytics.trackEvent(event, properties)
                        Log.d(tag, "sendReceipt event sent")
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                listener(response)
            }))
    }

    /**
     * Posts the encoded User unauthenticated through scheduleSingle, with no refreshSession
     * attached.
     */
    fun attemptSignUp(user: User, listener: (JSONObject) -> Unit) {
        disposables.add(
            scheduleSingle(api.postUnauthenticated(getStringResource(R.string.registration), toRequestBody(user.encode())))
                .subscribeBy({ listener(errorToJson(it)) }, {

                    listener(toJsonResponse(it, "signUp"))

                })
        )
    }

    /**
     * Every reply reaches the listener, a failed one as an error (GetSettingsSuccess).
     */
    fun getSettings(listener: (JSONObject) -> Unit) {
        // GetSettingsRequest(this)() issues the first request, and a second instance is passed as
        // the factory that rebuilds it.
        disposables.add(
            retryWithTokenRefresh(GetSettingsRequest(this)(), refreshSession(), GetSettingsRequest(this))
                .subscribeBy(GetSettingsError(listener, this), GetSettingsSuccess(listener, this))
        )
    }

    /**
     * Posts the JSON body to the forgot-password endpoint with the Bearer token; a 204 answers
     * {"response":"ok"} (ResetPasswordSuccess).
     */
    fun resetPassword(password: String, listener: (JSONObject) -> Unit) {
        // Only scheduleSingle wraps this POST; no refreshSession call is attached.
        disposables.add(
            scheduleSingle(api.postAuthorized(getStringResource(R.string.forgotPassword), toRequestBody(password)))
                .subscribeBy(ResetPasswordError(listener, this), ResetPasswordSuccess(listener))
        )
    }

    /**
     * Builds a PATCH with body {"refreshToken": token}, reading the token from preferences under
     * the literal key shown; if none is stored, an empty string is sent. Each call creates a new
     * Single, and each retrying method above calls it once while setting up its request.
     */
    fun refreshSession(): Single<Response<ResponseBody>> = api.patchAuthorized(
        getStringResource(R.string.refresh_token), toRequestBody(JSONObject().apply {
            put("refreshToken", PrefUtils.preferences.getString("PrefUtils.PREF_REFRESH_TOKEN", null) ?: "")
        }.toString())
    )
}
