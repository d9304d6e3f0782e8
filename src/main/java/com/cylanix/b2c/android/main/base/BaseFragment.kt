/*
 * A generic Mosby MVP fragment base that passes most AppView calls on to its host activity, cast
 * to BaseActivity, so fragments share that activity's error, loading, session, navigation and
 * offline-item handling. It is also its own PurchaseCallback: initBillingManager builds a
 * BillingManager from the activity and this fragment, and onDestroyView destroys it. Most billing
 * callbacks only log; onEmptyPurchased also forwards to the host, and onUserCancelled records an
 * analytics event. Each forwarding call needs an attached BaseActivity host, or the cast throws.
 */
package com.cylanix.b2c.android.main.base

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import app.base.response.AppView
import app.base.response.BaseActivity
import app.billing.BillingManager
import app.callbacks.PurchaseCallback
import app.bravelio.dao.BraveLio
import com.cylanix.b2c.android.main.profile.account.subscription.SubscriptionActivity
import com.cylanix.b2c.android.main.signup.SignUpActivity
import com.android.billingclient.api.Purchase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpFragment
import org.json.JSONObject

abstract class BaseFragment<V : AppView, P : MvpBasePresenter<V>> : MvpFragment<V, P>(),AppView, PurchaseCallback{

    /**
     * Uses the runtime subclass's simple name, so log lines show the concrete fragment rather than
     * BaseFragment.
     */
    val logTag:String = this.javaClass.simpleName
    /**
     * Exposed as a plain field to Java; it stays null until initBillingManager runs, so every use
     * here goes through a safe call.
     */
    @JvmField
    var billingManager:BillingManager?=null
    /**
     * Lazy, so requireContext is reached only on first use; touching this before the fragment is
     * attached throws.
     */
    val firebaseAnalytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(requireContext()) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A static, process-wide switch that lets compat code load vector drawables from
        // resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    /**
     * The host activity's presenter does the fetch and calls the listener with the result.
     */
    override fun fetchSettings(listener: (JSONObject) -> Unit) {
        (activity as BaseActivity<*,*>).presenter.fetchSettings(listener)
    }

    /**
     * True only when the activity's fragment manager holds a fragment with this tag, which says
     * nothing about on-screen visibility; a detached fragment makes requireActivity throw, which
     * is caught and gives false.
     */
    fun isFragmentVisible(tag: String): Boolean {
        var status = false
        try {
            val activeFrag = requireActivity().supportFragmentManager.findFragmentByTag(tag)
            Log.d(logTag,"isVisibleToUser: ${activeFrag?.tag}")
            status = activeFrag!=null && activeFrag.tag == tag
        }catch (ex : Exception){
            ex.printStackTrace()
        }
        return status
    }

    /**
     * Goes through the host's startScreen instead of startActivity, so the host's launch handling
     * applies.
     */
    open fun openSignUp() {
        (activity as BaseActivity<*,*>).let {
            it.startScreen(Intent(it, SignUpActivity::class.java))
        }
    }
    open fun openSubscription() {
        (activity as BaseActivity<*,*>).let {
            it.startScreen(Intent(it, SubscriptionActivity::class.java))
        }
    }

    /**
     * Releases billing with the view; the field is not cleared and keeps the destroyed manager
     * until initBillingManager runs again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        billingManager?.destroy()
    }

    override fun onBillingClientSetupFinished() {
        Log.d(logTag,"onBillingClientSetupFinished: ")
    }

    override fun showError(message: String, retry: Boolean) {
        (activity as BaseActivity<*,*>).showError( message,  retry)
    }



    /**
     * Only logs here; subclasses override it to react to purchases.
     */
    override fun onPurchasesUpdated(isPremium : Boolean, purchases: List<Purchase>) {
        Log.d(logTag,"onPurchasesUpdated: ${purchases.size}")
    }
    override fun onError() {
        Log.d(logTag,"onError: ")
    }

    override fun onEmptyPurchased() {
        Log.d(logTag,"onEmptyPurchased: ")
        (activity as BaseActivity<*,*>).onEmptyPurchased()
    }

    override fun onSubscriptionRequired() {
        (activity as BaseActivity<*,*>).onSubscriptionRequired()
    }

    override fun saveOfflineItem(braveLio: BraveLio) {
        (activity as BaseActivity<*,*>).saveOfflineItem(braveLio)
    }

    override fun findOfflineItem(
        itemId: String,
        onSuccess: (BraveLio) -> Unit,
        onFailed: () -> Unit
    ) {
        (activity as BaseActivity<*,*>).findOfflineItem(itemId, onSuccess, onFailed)
    }

    /**
     * Closes the host activity, not just this fragment.
     */
    override fun finish() {
        (activity as BaseActivity<*,*>).finish()
    }

    override fun fetchUserData(jsonCallback: (JSONObject) -> Unit) {
        (activity as BaseActivity<*,*>).fetchUserData(jsonCallback)
    }

    override fun onSessionMissing() {
        (activity as BaseActivity<*,*>).onSessionMissing()
    }

    override fun navigateToLogin() {
        (activity as BaseActivity<*,*>).navigateToLogin()
    }

    override fun showErrorCode(code: Int, message: String, retry: Boolean) {
        (activity as BaseActivity<*,*>).showErrorCode(code, message, retry)
    }

    override fun showIncompleteProfile() {
        (activity as BaseActivity<*,*>).showIncompleteProfile()
    }

    override fun showErrorResource(resId: Int) {
        (activity as BaseActivity<*,*>).showErrorResource(resId)
    }

    override fun showRegistration() {
        (activity as BaseActivity<*,*>).showRegistration()
    }

    override fun onUserCancelled() {
        Log.d(logTag,"onUserCancelled: ")
        // A cancelled payment is recorded with the default empty content type.
        logEvent("PAGAMENTO_ANNULLA")

    }
    /**
     * Needs an attached activity because of requireActivity; this fragment receives the billing
     * callbacks.
     */
    fun initBillingManager() {
        this.billingManager = BillingManager(requireActivity(), this)
    }

    override fun refresh() {
        (activity as BaseActivity<*,*>).refresh()
    }

    open fun launchIntent(intent: Intent) {
        (activity as BaseActivity<*,*>).startScreen(intent)
    }

    override fun hideLoading() {
        (activity as BaseActivity<*,*>).hideLoading()
    }


    companion object {
        /**
         * An extension inside the companion, so subclasses can call logEvent directly; the event
         * name is sent both as the event and as its ITEM_ID parameter.
         */
        fun BaseFragment<*, *>.logEvent(event : String, type: String = "") {
            firebaseAnalytics.logEvent(event){
                param(FirebaseAnalytics.Param.ITEM_ID, event)
                param(FirebaseAnalytics.Param.CONTENT_TYPE, type)
            }
        }
    }

}
