/*
 * Wires the welcome screen: billing is set up first, then each of the four buttons gets a listener
 * object built with this activity. Two paths lead on to the main screen: a restored purchase whose
 * receipt the server answers with 201, or the screen started with request code 101 returning
 * RESULT_OK.
 */
package com.cylanix.b2c.android.main.welcome

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.base.response.AppView
import app.base.response.BaseActivity
import app.util.ApiHelper
import com.android.billingclient.api.Purchase
import com.cylanix.b2c.android.R
import prefs.PrefUtils
import welcome.WelcomeFreeRegisterListener
import welcome.WelcomePresenter
import welcome.WelcomeRestorePurchaseListener
import welcome.WelcomeSignUpListener
import welcome.WelcomeSubscriptionListener

/**
 * First screen without a session: continue free, register, subscribe or restore a purchase.
 */
class WelcomeActivity : BaseActivity<AppView, WelcomePresenter>() {

    override fun createPresenter() = WelcomePresenter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        // Comes before the buttons are wired; the restore listener skips its query whenever
        // billingManager is still null.
        initBillingManager()
        findViewById<View>(R.id.btn_free)!!.setOnClickListener(WelcomeFreeRegisterListener(this))
        findViewById<View>(R.id.btn_register)!!.setOnClickListener(WelcomeSignUpListener(this))
        findViewById<View>(R.id.btn_subscribe)!!.setOnClickListener(WelcomeSubscriptionListener(this))
        findViewById<View>(R.id.btn_restore_purchase)!!.setOnClickListener(WelcomeRestorePurchaseListener(this))
    }

    /**
     * A restored purchase: its receipt goes to the server, and once the server accepts it (201) the
     * user counts as subscribed and goes on to the main screen.
     */
    override fun onPurchasesUpdated(isNewPurchased: Boolean, purchases: List<Purchase>) {
        super.onPurchasesUpdated(isNewPurchased, purchases)
        // A null from the helper, such as when no purchase qualifies, ends the method with no
        // receipt sent.
        val purchase = ApiHelper.findFirstNonPendingPurchase(purchases) ?: return
        authViewModel.sendReceipt(purchase) { result ->
            with(presenter) {
                result.handleWithSuccess(alwaysSucceed = true) {
                    // Only 201 counts: a reply with 200, for example, leaves the user on the
                    // welcome screen and the subscribed flag unchanged even if it reaches this
                    // block.
                    if (result.optInt("responseCode") == 201) {
                        // apply updates the in-memory preferences at once, so the screens opened
                        // by returnToMain already read the user as subscribed.
                        PrefUtils.getPreferences().edit().putBoolean("PrefUtils.PREF_IS_SUBSCRIBED", true).apply()
                        returnToMain()
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 101: the subscription screen opened by WelcomeSubscriptionListener.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            returnToMain()
        }
    }
}
