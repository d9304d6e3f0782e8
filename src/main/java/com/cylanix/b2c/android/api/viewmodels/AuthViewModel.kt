package com.cylanix.b2c.android.api.viewmodels

import android.provider.Settings
import android.util.Log
import app.net.billing.PurchaseRepository
import app.api.service.ApiService
import app.viewmodel.BaseViewModel
import prefs.PrefUtils
import app.util.ApiHelper
import com.cylanix.b2c.android.App
import com.cylanix.b2c.android.R
import com.cylanix.b2c.android.models.User
import com.android.billingclient.api.Purchase
import com.microsoft.appcenter.analytics.Analytics
import h.a.a.g.a
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import l.g0
import o.w
import org.json.JSONException
import org.json.JSONObject

/**
 * Every public call reports to its listener as a JSONObject, failures included, and registers its
 * subscription in disposables so it can be disposed together with the others.
 */
class AuthViewModel(apiService: ApiService) : BaseViewModel() {
    val api = PurchaseRepository(apiService)

    fun getUser(listener: (JSONObject) -> Unit) {
        // refreshSession() runs here, when the chain is built, so the refresh token is read now
        // rather than at retry time. The lambda builds a fresh request for the second attempt.
        disposables.c(
            retryWithTokenRefresh(
                api.fetchWithAuth(getStringResource(R.string.user)), refreshSession(),
                { api.fetchWithAuth(getStringResource(R.string.user)) }
            ).subscribeBy({
                listener(errorToJson(it))
            }, {

                listener(toJsonResponse(it, "getUser"))

            })
        )
    }


    fun updateUser(userInfo: String, listener: (JSONObject) -> Unit) {
        disposables.c(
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

    fun getSubscription(listener: (JSONObject) -> Unit) {
        disposables.c(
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
        disposables.c(
            retryWithTokenRefresh(
                api.putAuthorized(getStringResource(R.string.push_enable), toRequestBody(params)), refreshSession(),
                { api.putAuthorized(getStringResource(R.string.push_enable), toRequestBody(params)) }
            ).subscribeBy({ listener(errorToJson(it)) }, {

                // Only a() being true with j_4 equal to 201 yields the "ok" object. Any other
                // reply is parsed from c as JSON, and if c is null the listener is never called.
                if (it.a() && it.a.j_4 == 201) {


                    JSONObject().also { obj ->
                        obj.put("response", "ok")
                        listener(obj)
                    }


                } else {
                    it.c?.charStream()?.also { reader ->
                        listener(JSONObject(a.q0(reader)))
                    }
                }
            }))

    }

    fun disablePush(listener: (JSONObject) -> Unit) {
        disposables.c(
            retryWithTokenRefresh(
                api.deleteAuthorized(getStringResource(R.string.push_disable)), refreshSession(),
                { api.deleteAuthorized(getStringResource(R.string.push_disable)) }
            ).subscribeBy(
                { listener(errorToJson(it)) },
                {
                    // Here the "ok" object needs j_4 equal to 204, not 201. With a null c the
                    // listener is not called.
                    if (it.a() && it.a.j_4 == 204) {


                        JSONObject().also { obj ->
                            obj.put("response", "ok")
                            listener(obj)
                        }


                    } else {
                        it.c?.charStream()?.also { reader ->
                            listener(JSONObject(a.q0(reader)))
                        }
                    }
                })
        )
    }

    fun sendReceipt(purchase: Purchase, listener: (JSONObject) -> Unit) {
        disposables.c(retryWithTokenRefresh(
            api.verifyPurchase(getStringResource(R.string.subscription), purchase), refreshSession(),
            { api.verifyPurchase(getStringResource(R.string.subscription), purchase) }
        ).subscribeBy(
            { listener(errorToJson(it)) },
            {
                val response = toJsonResponse(it, "sendReceipt")

                // Failed receipt uploads are reported to analytics
                try {
                    // If the response has no "error" key, getString throws, the analytics event is
                    // skipped, and the listener below still runs.
                    if (ApiHelper.hasErrorCode(response, null)) {
                        val event = it.a.g.b.j_4
                        val properties = mutableMapOf<String, String>()
                        properties["Code"] = it.a.j_4.toString()
                        // A null ANDROID_ID is sent as an empty string so the map holds only
                        // non-null values.
                        properties["deviceID"] = Settings.Secure.getString(App.getContext().contentResolver, Settings.Secure.ANDROID_ID) ?:""
                        properties["Error"] = response.getString("error")

                        Analytics.trackEvent(event, properties)
                        Log.d(tag, "sendReceipt event sent")
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                listener(toJsonResponse(it, "sendReceipt"))
            }))
    }

    /**
     * Registration has no token-refresh retry because the request is sent unauthenticated.
     */
    fun signUp(user: User, listener: (JSONObject) -> Unit) {
        disposables.c(
            api.postUnauthenticated(getStringResource(R.string.registration), toRequestBody(user.encode()))
                .scheduleSingle()
                .subscribeBy({ listener(errorToJson(it)) }, {

                    listener(toJsonResponse(it, "signUp"))

                })
        )
    }

    fun refreshSession(): Single<w<g0>> = api.patchAuthorized(
        getStringResource(R.string.refresh_token), toRequestBody(JSONObject().apply {
            // A missing stored refresh token is sent as an empty string rather than omitting the
            // field.
            put("refreshToken", PrefUtils.preferences.getString("PrefUtils.PREF_REFRESH_TOKEN", null) ?: "")
        }.toString())
    )
}
